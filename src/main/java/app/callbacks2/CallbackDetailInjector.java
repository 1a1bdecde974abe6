/*
 * Declares the one method the app component calls to fill EditProfileActivity's fields.
 */
package app.callbacks2;

import com.zenvovo.phoneapp.modules.welvitro.activities.EditProfileActivity;

/**
 * Implemented by the app component, which fills the screen's injected fields.
 */
public interface CallbackDetailInjector {
    void injectEditProfileActivity(EditProfileActivity target);
}

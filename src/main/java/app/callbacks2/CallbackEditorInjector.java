/*
 * Declares the one method the app component calls to fill AddProfileActivity's fields.
 */
package app.callbacks2;

import com.zenvovo.phoneapp.modules.welvitro.activities.AddProfileActivity;

/**
 * Implemented by the app component, which fills the screen's injected fields.
 */
public interface CallbackEditorInjector {
    void injectAddProfileActivity(AddProfileActivity target);
}

/*
 * Declares the one entry point the app component calls to fill ManageProfileActivity's fields.
 */
package app.callbacks2;

import com.zenvovo.phoneapp.modules.welvitro.activities.ManageProfileActivity;

/**
 * Implemented by the app component, which fills the screen's injected fields.
 */
public interface CallbackScreenInjector {
    void injectManageProfileActivity(ManageProfileActivity target);
}

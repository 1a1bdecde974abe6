/*
 * Declares the one entry point the app component calls to fill ManageSpeedDialActivity's fields.
 */
package app.callbacks3;

import com.zenvovo.phoneapp.modules.dialer.activities.ManageSpeedDialActivity;

/**
 * Implemented by the app component, which fills the screen's injected fields.
 */
public interface CallbackViewerInjector {
    void injectManageSpeedDialActivity(ManageSpeedDialActivity target);
}

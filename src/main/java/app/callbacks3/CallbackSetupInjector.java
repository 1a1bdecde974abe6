/*
 * Declares the one method the app component calls to fill FirstLaunchActivity's fields.
 */
package app.callbacks3;

import com.zenvovo.phoneapp.ui.activities.FirstLaunchActivity;

/**
 * Implemented by the app component, which fills the screen's injected fields.
 */
public interface CallbackSetupInjector {
    void injectFirstLaunchActivity(FirstLaunchActivity target);
}

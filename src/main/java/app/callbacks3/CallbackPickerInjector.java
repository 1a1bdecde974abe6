/*
 * Declares the one method the app component calls to fill MySettingsActivity's fields.
 */
package app.callbacks3;

import com.zenvovo.phoneapp.modules.dialer.activities.MySettingsActivity;

/**
 * Implemented by the app component, which fills the screen's injected fields.
 */
public interface CallbackPickerInjector {
    void injectMySettingsActivity(MySettingsActivity target);
}

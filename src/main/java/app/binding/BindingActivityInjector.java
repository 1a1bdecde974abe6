/*
 * Lets code that holds only this interface request member injection for a ContactPickerActivity
 * instance.
 */
package app.binding;

import com.zenvovo.phoneapp.ui.activities.pickers.ContactPickerActivity;

/**
 * Implemented by the app component, which fills the screen's injected fields.
 */
public interface BindingActivityInjector {
    void injectContactPickerActivity(ContactPickerActivity target);
}

/*
 * The component implements this, setting the injected members of an already-built
 * AssignContactContentPicker.
 */
package app.contactpicker;

import app.contactpicker.AssignContactContentPicker;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface ContactPickerListInjector {
    void injectAssignContactContentPicker(AssignContactContentPicker assignContactContentPicker);
}

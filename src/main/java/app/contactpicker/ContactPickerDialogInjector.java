package app.contactpicker;

import contactpicker.ContactPickerDialog;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface ContactPickerDialogInjector {
    void injectContactPickerDialog(ContactPickerDialog contactPickerDialog);
}

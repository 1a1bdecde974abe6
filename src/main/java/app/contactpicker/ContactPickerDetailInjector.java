package app.contactpicker;

import dialogs.SettingsDialog;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface ContactPickerDetailInjector {
    void injectSettingsDialog(SettingsDialog settingsDialog);
}

/*
 * A single-method contract; calling it sets the injected members of the given SetStatusDialog.
 */
package app.binding;

import app.contactpicker.SetStatusDialog;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface BindingDialogInjector {
    void injectSetStatusDialog(SetStatusDialog setStatusDialog);
}

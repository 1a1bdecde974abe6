/*
 * Holds fill methods for MessageDialogFragment and CallCardFragment, each called with the instance
 * whose fields get set.
 */
package app.incall.ui3;

import app.contactpicker.MessageDialogFragment;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface InCallExtrasFragmentInjector {
    void injectMessageDialogFragment(MessageDialogFragment messageDialogFragment);
    void injectCallCardFragment(CallCardFragment callCardFragment);
}

/*
 * Declares the one method the app component calls to fill AnsweringFragment's fields.
 */
package app.callscreen2;

import app.callscreen2.AnsweringFragment;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface CallScreenPickerInjector {
    void injectAnsweringFragment(AnsweringFragment answeringFragment);
}

package app.incall.ui;

import incallui.CallCardFragment;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface InCallDetailFragmentInjector {
    void injectCallCardFragment(CallCardFragment callCardFragment);
}

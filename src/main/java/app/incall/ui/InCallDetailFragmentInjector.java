/*
 * CallCardFragment.onAttach casts its generated component to this type and passes itself here.
 */
package app.incall.ui;

import app.incall.ui3.CallCardFragment;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface InCallDetailFragmentInjector {
    void injectCallCardFragment(CallCardFragment callCardFragment);
}

package app.incall.ui;

import answer.InCallScreenFragment;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface InCallScreenFragmentInjector {
    void injectInCallScreenFragment(InCallScreenFragment inCallScreenFragment);
    void injectIncomingCallFragment(IncomingCallFragment incomingCallFragment);
}

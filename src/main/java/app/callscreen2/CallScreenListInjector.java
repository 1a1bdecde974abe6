package app.callscreen2;

import incall.IncomingAnswerFragment;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface CallScreenListInjector {
    void injectIncomingAnswerFragment(IncomingAnswerFragment incomingAnswerFragment);
}

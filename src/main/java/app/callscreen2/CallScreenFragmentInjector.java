package app.callscreen2;

import callscreen.CallScreenAnswerFragment;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface CallScreenFragmentInjector {
    void injectCallScreenAnswerFragment(CallScreenAnswerFragment callScreenAnswerFragment);
}

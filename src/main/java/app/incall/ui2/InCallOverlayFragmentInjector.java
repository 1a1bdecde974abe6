/*
 * Declares the same inject method for IncomingCallFragment as InCallScreenFragmentInjector, in the
 * ui2 package.
 */
package app.incall.ui2;

import app.incall.ui.IncomingCallFragment;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface InCallOverlayFragmentInjector {
    void injectIncomingCallFragment(IncomingCallFragment incomingCallFragment);
}

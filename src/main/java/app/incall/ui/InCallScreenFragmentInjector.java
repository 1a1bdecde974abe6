/*
 * IncomingCallFragment.onAttach casts its generated component to this type and passes itself.
 */
package app.incall.ui;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface InCallScreenFragmentInjector {
    void injectIncomingCallFragment(IncomingCallFragment incomingCallFragment);
}

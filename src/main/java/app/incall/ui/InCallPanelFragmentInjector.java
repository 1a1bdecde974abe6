/*
 * Takes the ConferenceManagerFragment whose fields are to be set; InCallToolsFragmentInjector
 * declares the same method for that type.
 */
package app.incall.ui;

import app.incall.ui3.ConferenceManagerFragment;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface InCallPanelFragmentInjector {
    void injectConferenceManagerFragment(ConferenceManagerFragment conferenceManagerFragment);
}

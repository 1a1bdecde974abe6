/*
 * Holds fill methods for BouncingArrowsFragment and ConferenceManagerFragment, each called with
 * the instance whose @Inject fields get set.
 */
package app.incall.ui3;

import app.callscreen2.BouncingArrowsFragment;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface InCallToolsFragmentInjector {
    void injectBouncingArrowsFragment(BouncingArrowsFragment bouncingArrowsFragment);
    void injectConferenceManagerFragment(ConferenceManagerFragment conferenceManagerFragment);
}

/*
 * A single-method contract; calling it sets the injected members of the given VoicemailFragment.
 */
package app.binding;

import app.binding.VoicemailFragment;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface BindingFragmentInjector {
    void injectVoicemailFragment(VoicemailFragment voicemailFragment);
}

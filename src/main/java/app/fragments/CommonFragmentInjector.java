/*
 * Member injection for HostFragment; its injected fields hold nothing before this call.
 */
package app.fragments;

import app.callscreen2.HostFragment;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface CommonFragmentInjector {
    void injectHostFragment(HostFragment hostFragment);
}

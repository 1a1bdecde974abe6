/*
 * A single-method contract that takes an AppIconFragment and sets its injected members.
 */
package app.accent;

import mc.AppIconFragment;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface AccentFragmentInjector {
    void injectAppIconFragment(AppIconFragment appIconFragment);
}

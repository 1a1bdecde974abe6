package app.media;

import settingsui.SettingsHostFragment;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface MediaFragmentInjector {
    void injectSettingsHostFragment(SettingsHostFragment settingsHostFragment);
}

package app.media;

import settingsui.SettingsBaseFragment;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface MediaListInjector {
    void injectSettingsBaseFragment(SettingsBaseFragment settingsBaseFragment);
}

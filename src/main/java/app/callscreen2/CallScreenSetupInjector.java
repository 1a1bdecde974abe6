/*
 * Declares the one method the app component calls to fill BackgroundFragment's fields.
 */
package app.callscreen2;

import mc.BackgroundFragment;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface CallScreenSetupInjector {
    void injectBackgroundFragment(BackgroundFragment backgroundFragment);
}

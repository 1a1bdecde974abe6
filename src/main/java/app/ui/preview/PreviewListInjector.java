/*
 * Declares a single entry point that takes a ProFeaturesPreviewFragment and populates its injected
 * members.
 */
package app.ui.preview;

import app.ui.preview.ProFeaturesPreviewFragment;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface PreviewListInjector {
    void injectProFeaturesPreviewFragment(ProFeaturesPreviewFragment proFeaturesPreviewFragment);
}

package app.ui.preview;

import preview.PreviewFragmentBase3;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface PreviewDetailInjector {
    void injectPreviewFragmentBase3(PreviewFragmentBase3 previewFragmentBase3);
}

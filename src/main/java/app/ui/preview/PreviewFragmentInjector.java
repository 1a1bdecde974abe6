/*
 * Declares a single entry point that takes a ContactPhotoPreviewFragment and populates its
 * injected members.
 */
package app.ui.preview;

import app.ui.preview.ContactPhotoPreviewFragment;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface PreviewFragmentInjector {
    void injectContactPhotoPreviewFragment(ContactPhotoPreviewFragment contactPhotoPreviewFragment);
}

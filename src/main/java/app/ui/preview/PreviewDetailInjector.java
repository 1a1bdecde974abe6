package app.ui.preview;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface PreviewDetailInjector {
}

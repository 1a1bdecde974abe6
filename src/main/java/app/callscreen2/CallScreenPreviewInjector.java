package app.callscreen2;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface CallScreenPreviewInjector {
}

package app.customization;

/**
 * Implemented by the app component, which fills the screen's injected fields.
 */
public interface CustomizationPreviewInjector {
}

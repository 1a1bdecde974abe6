package app.media;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface MediaListInjector {
}

package app.callscreen2;

import screens.BaseCallScreenFragment2;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface CallScreenPreviewInjector {
    void injectBaseCallScreenFragment2(BaseCallScreenFragment2 baseCallScreenFragment2);
}

/*
 * Declares the one entry point the app component calls to fill CustomizeCallScreen's fields.
 */
package app.callscreen2;

import com.zenvovo.phoneapp.ui.fragments.CustomizeCallScreen;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface CallScreenEditorInjector {
    void injectCustomizeCallScreen(CustomizeCallScreen customizeCallScreen);
}

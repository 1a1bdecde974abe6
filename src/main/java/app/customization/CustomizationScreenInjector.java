/*
 * Declares the single injection call through which a CallButtonsOption screen receives its
 * injected fields.
 */
package app.customization;

import com.zenvovo.phoneapp.ui.activities.morecustomization.CallButtonsOption;

/**
 * Implemented by the app component, which fills the screen's injected fields.
 */
public interface CustomizationScreenInjector {
    void injectCallButtonsOption(CallButtonsOption target);
}

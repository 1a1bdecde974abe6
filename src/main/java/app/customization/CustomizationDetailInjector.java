/*
 * Declares the single injection call that hands a GroupCallsBy screen to the app component.
 */
package app.customization;

import com.zenvovo.phoneapp.ui.activities.morecustomization.GroupCallsBy;

/**
 * Implemented by the app component, which fills the screen's injected fields.
 */
public interface CustomizationDetailInjector {
    void injectGroupCallsBy(GroupCallsBy target);
}

/*
 * Declares the single injection call through which a TabsBackgroundActivity receives its injected
 * fields.
 */
package app.customization;

import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsBackgroundActivity;

/**
 * Implemented by the app component, which fills the screen's injected fields.
 */
public interface CustomizationListInjector {
    void injectTabsBackgroundActivity(TabsBackgroundActivity target);
}

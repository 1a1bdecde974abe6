/*
 * Takes the LayoutActivity whose @Inject fields the component sets.
 */
package app.layout;

import com.zenvovo.phoneapp.ui.activities.layout.LayoutActivity;

/**
 * Implemented by the app component, which fills the screen's injected fields.
 */
public interface LayoutActivityInjector {
    void injectLayoutActivity(LayoutActivity target);
}

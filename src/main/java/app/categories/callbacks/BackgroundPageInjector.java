/*
 * Injection entry point that BackgroundPageBase calls on its generated component.
 */
package app.categories.callbacks;

import com.zenvovo.phoneapp.ui.activities.background.BackgroundPage;

public interface  BackgroundPageInjector {

    void injectBackgroundPage(BackgroundPage backgroundPage);
}

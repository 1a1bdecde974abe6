/*
 * Injection entry point that BackgroundsBase calls on its generated component.
 */
package app.categories.callbacks;

import com.zenvovo.phoneapp.ui.activities.background.Backgrounds;

public interface  BackgroundsInjector {

    void injectBackgrounds(Backgrounds backgrounds);
}

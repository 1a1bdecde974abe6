/*
 * Injects the ViewCategories activity's dependencies from its generated component; the trigger is
 * a listener that the constructor registers to run once the context is available.
 */
package app.categories.callbacks;

import app.ui.base.BaseActivity;

import com.zenvovo.phoneapp.ui.activities.background.ViewCategories;

public abstract class ViewCategoriesBase extends BaseActivity {

    public boolean injected = false;

    public ViewCategoriesBase() {
        addOnContextAvailableListener(new ViewCategoriesListener(this));
    }

    @Override
    public final void inject() {
        // The flag is set before injecting, so later calls are no-ops even if injection throws.
        if (injected) return;
        injected = true;
        ((ViewCategoriesInjector) generatedComponent()).injectViewCategories((ViewCategories) this);
    }
}

/*
 * Injects the CategoriesActivity dependencies from its generated component; the trigger is a
 * listener that the constructor registers to run once the activity's context becomes available.
 */
package app.categories.callbacks;

import app.ui.base.BaseActivity;

import com.zenvovo.phoneapp.ui.activities.background.CategoriesActivity;

public abstract class CategoriesActivityBase extends BaseActivity {

    public boolean injected = false;

    public CategoriesActivityBase() {
        addOnContextAvailableListener(new CategoriesActivityListener(this));
    }

    @Override
    public final void inject() {
        // The flag is set before injecting, so later calls are no-ops even if injection throws.
        if (injected) return;
        injected = true;
        ((CategoriesActivityInjector) generatedComponent()).injectCategoriesActivity((CategoriesActivity) this);
    }
}

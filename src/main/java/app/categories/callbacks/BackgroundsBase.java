/*
 * Injects the Backgrounds activity's dependencies from its generated component; the trigger is a
 * listener that the constructor registers to run once the context is available.
 */
package app.categories.callbacks;

import app.ui.base.BaseActivity;

import com.zenvovo.phoneapp.ui.activities.background.Backgrounds;

public abstract class BackgroundsBase extends BaseActivity {

    public boolean injected = false;

    public BackgroundsBase() {
        addOnContextAvailableListener(new BackgroundsListener(this));
    }

    @Override
    public final void inject() {
        // The flag is set before injecting, so later calls are no-ops even if injection throws.
        if (injected) return;
        injected = true;
        ((BackgroundsInjector) generatedComponent()).injectBackgrounds((Backgrounds) this);
    }
}

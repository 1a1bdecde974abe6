/*
 * Injects the BackgroundPage activity's dependencies from its generated component; the trigger is
 * a listener that the constructor registers to run once the context is available.
 */
package app.categories.callbacks;

import app.ui.base.BaseActivity;

import com.zenvovo.phoneapp.ui.activities.background.BackgroundPage;

public abstract class BackgroundPageBase extends BaseActivity {

    public boolean injected = false;

    public BackgroundPageBase() {
        addOnContextAvailableListener(new BackgroundPageListener(this));
    }

    @Override
    public final void inject() {
        // The flag is set before injecting, so later calls are no-ops even if injection throws.
        if (injected) return;
        injected = true;
        ((BackgroundPageInjector) generatedComponent()).injectBackgroundPage((BackgroundPage) this);
    }
}

/*
 * Injects the AddCategoriesVideos activity's dependencies from its generated component; the
 * trigger is a listener that the constructor registers to run once the activity's context becomes
 * available.
 */
package app.categories.callbacks;

import app.ui.base.BaseActivity;

import com.zenvovo.phoneapp.ui.activities.background.AddCategoriesVideos;

public abstract class AddCategoriesVideosActivityBase extends BaseActivity {

    public boolean injected = false;

    public AddCategoriesVideosActivityBase() {
        addOnContextAvailableListener(new AddCategoriesVideosListener(this));
    }

    @Override
    public final void inject() {
        // The flag is set before injecting, so later calls are no-ops even if injection throws.
        if (injected) return;
        injected = true;
        ((AddCategoriesVideosInjector) generatedComponent()).injectAddCategoriesVideos((AddCategoriesVideos) this);
    }
}

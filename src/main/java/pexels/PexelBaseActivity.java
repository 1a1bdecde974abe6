/*
 * Registers a context-available listener at construction, so Hilt injection runs as the activity's
 * context becomes ready, before subclass code uses the fields.
 */
package pexels;

import com.zenvovo.phoneapp.modules.pexels.ui.activities.PexelVideoPicker;

import app.di.ActivityInjector;
import app.ui.base.BaseActivity;

/**
 * Hilt base for PexelVideoPicker: registers its injection callback in the constructor, before the activity
 * is created.
 */
public abstract class PexelBaseActivity extends BaseActivity {
    public boolean injected = false;

    public PexelBaseActivity() {
        // Registered in the constructor because the listener must exist before the context becomes
        // available.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final void inject() {
        // The flag makes injection run at most once per instance.
        if (!this.injected) {
            this.injected = true;
            ((ActivityInjector) generatedComponent()).injectPexelVideoPicker((PexelVideoPicker) this);
        }
    }
}

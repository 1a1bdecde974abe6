/*
 * Wires GroupCallsBy into the ActivityInjector component for field injection. The listener fires
 * when the activity gains its context, ahead of onCreate. Both casts require the concrete activity
 * to be GroupCallsBy, or a ClassCastException is thrown.
 */
package app.customization;

import com.zenvovo.phoneapp.ui.activities.morecustomization.GroupCallsBy;

import app.di.ActivityInjector;
import app.ui.base.BaseActivity;

/**
 * Hilt base for GroupCallsBy: registers its injection callback in the constructor, before the activity
 * is created.
 */
public abstract class BaseSettingsActivity2 extends BaseActivity {
    public boolean injected = false;

    public BaseSettingsActivity2() {
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final void inject() {
        // The flag makes injection run at most once per instance.
        if (!this.injected) {
            this.injected = true;
            ((ActivityInjector) generatedComponent()).injectGroupCallsBy((GroupCallsBy) this);
        }
    }
}

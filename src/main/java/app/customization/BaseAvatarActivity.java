/*
 * Wires ContactAvatarActivity into the ActivityInjector component for field injection. The
 * listener fires when the activity gains its context, ahead of onCreate. Both casts require the
 * concrete activity to be ContactAvatarActivity, or a ClassCastException is thrown.
 */
package app.customization;

import com.zenvovo.phoneapp.ui.activities.morecustomization.ContactAvatarActivity;

import app.di.ActivityInjector;
import app.ui.base.BaseActivity;

/**
 * Hilt base for ContactAvatarActivity: registers its injection callback in the constructor, before the activity
 * is created.
 */
public abstract class BaseAvatarActivity extends BaseActivity {
    public boolean injected = false;

    public BaseAvatarActivity() {
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final void inject() {
        // The flag makes injection run at most once per instance.
        if (!this.injected) {
            this.injected = true;
            ((ActivityInjector) generatedComponent()).injectContactAvatarActivity((ContactAvatarActivity) this);
        }
    }
}

/*
 * Injects ContactPickerActivity through the activity's generated component as soon as a context is
 * available. Because of the cast in inject, any other subclass would fail with ClassCastException
 * on its first injection.
 */
package common;

import com.zenvovo.phoneapp.ui.activities.pickers.ContactPickerActivity;

import app.di.ActivityInjector;
import app.ui.base.BaseActivity;

/**
 * Hilt base for ContactPickerActivity: registers its injection callback in the constructor, before the activity
 * is created.
 */
public abstract class PickerBaseActivity extends BaseActivity {
    public boolean injected = false;

    public PickerBaseActivity() {
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final void inject() {
        // The flag makes injection run at most once per instance.
        if (!this.injected) {
            this.injected = true;
            ((ActivityInjector) generatedComponent()).injectContactPickerActivity((ContactPickerActivity) this);
        }
    }
}

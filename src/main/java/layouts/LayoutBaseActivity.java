/*
 * Base activity for LayoutActivity that asks the generated component to inject it. The constructor
 * registers a context-available callback, so injection happens before the subclass's onCreate
 * runs.
 */
package layouts;

import com.zenvovo.phoneapp.ui.activities.layout.LayoutActivity;

import app.di.ActivityInjector;
import app.ui.base.BaseActivity;

/**
 * Hilt base for LayoutActivity: registers its injection callback in the constructor, before the activity
 * is created.
 */
public abstract class LayoutBaseActivity extends BaseActivity {
    public boolean injected = false;

    public LayoutBaseActivity() {
        // The listener runs when the context becomes available, which happens before onCreate.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final void inject() {
        // The flag makes injection run at most once per instance.
        if (!this.injected) {
            // The flag is set before the component call, so a repeated call on the same instance
            // skips the injection.
            this.injected = true;
            ((ActivityInjector) generatedComponent()).injectLayoutActivity((LayoutActivity) this);
        }
    }
}

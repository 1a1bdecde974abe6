/*
 * Injects the AssignContactsBackground activity's dependencies from its generated component; the
 * trigger is a listener that the constructor registers to run once the activity's context becomes
 * available.
 */
package app.categories.callbacks;

import app.ui.base.BaseActivity;

import com.zenvovo.phoneapp.ui.activities.background.AssignContactsBackground;

public abstract class AssignContactsBackgroundBase extends BaseActivity {

    public boolean injected = false;

    public AssignContactsBackgroundBase() {
        addOnContextAvailableListener(new AssignContactsBackgroundListener(this));
    }

    @Override
    public final void inject() {
        // The flag is set before injecting, so any later call returns at once, even if the first
        // injection threw.
        if (injected) return;
        injected = true;
        ((AssignContactsBackgroundInjector) generatedComponent()).injectAssignContactsBackground((AssignContactsBackground) this);
    }
}

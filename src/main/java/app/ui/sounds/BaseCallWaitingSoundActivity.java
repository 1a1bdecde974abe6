/*
 * Base of the call waiting sound screen. Once the context is available, it injects the concrete
 * activity through the generated component.
 */
package app.ui.sounds;

import com.zenvovo.phoneapp.ui.activities.sounds.CallWaitingSoundActivity;

import app.ui.base.BaseActivity;

public abstract class BaseCallWaitingSoundActivity extends BaseActivity {
    public boolean injected = false;

    public BaseCallWaitingSoundActivity() {
        addOnContextAvailableListener(new CallWaitingSoundCallback(this));
    }

    @Override
    public final void inject() {
        // The flag makes later calls do nothing, so injection happens at most once per instance.
        if (!this.injected) {
            this.injected = true;
            ((CallWaitingSoundInjector) generatedComponent()).injectCallWaitingSoundActivity((CallWaitingSoundActivity) this);
        }
    }
}

/*
 * Base of the SIM ringtones screen. Once the context is available, it injects the concrete
 * activity through the generated component.
 */
package app.ui.sounds;

import com.zenvovo.phoneapp.ui.activities.sounds.SIMRingtonesActivity;

import app.ui.base.BaseActivity;

public abstract class BaseSimRingtonesActivity extends BaseActivity {
    public boolean injected = false;

    public BaseSimRingtonesActivity() {
        addOnContextAvailableListener(new SimRingtonesCallback(this));
    }

    @Override
    public final void inject() {
        // The flag makes later calls do nothing, so injection happens at most once per instance.
        if (!this.injected) {
            this.injected = true;
            ((SimRingtonesInjector) generatedComponent()).injectSIMRingtonesActivity((SIMRingtonesActivity) this);
        }
    }
}

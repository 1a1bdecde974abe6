/*
 * Base of the ringtone setting screen. Once the context is available, it injects the concrete
 * activity through the generated component.
 */
package app.ui.sounds;

import com.zenvovo.phoneapp.ui.activities.sounds.RingtoneSettingActivity;

import app.ui.base.BaseActivity;

public abstract class BaseRingtoneSettingActivity extends BaseActivity {
    public boolean injected = false;

    public BaseRingtoneSettingActivity() {
        addOnContextAvailableListener(new RingtoneSettingCallback(this));
    }

    @Override
    public final void inject() {
        // The flag makes later calls do nothing, so injection happens at most once per instance.
        if (!this.injected) {
            this.injected = true;
            ((RingtoneSettingInjector) generatedComponent()).injectRingtoneSettingActivity((RingtoneSettingActivity) this);
        }
    }
}

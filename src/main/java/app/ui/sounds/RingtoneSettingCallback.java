package app.ui.sounds;

/**
 * Runs injection on the ringtone setting activity when invoked.
 */
public final class RingtoneSettingCallback implements c.b_2 {
    public final BaseRingtoneSettingActivity activity;

    public RingtoneSettingCallback(BaseRingtoneSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        this.activity.inject();
    }
}

package app.ui.sounds;

/**
 * Runs injection on the activity when invoked.
 */
public final class CallWaitingSoundCallback implements c.b_2 {
    public final BaseCallWaitingSoundActivity activity;

    public CallWaitingSoundCallback(BaseCallWaitingSoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        this.activity.inject();
    }
}

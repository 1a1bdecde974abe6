package app.ui.sounds;

/**
 * Runs injection on the SIM ringtones activity when invoked.
 */
public final class SimRingtonesCallback implements c.b_2 {
    public final BaseSimRingtonesActivity activity;

    public SimRingtonesCallback(BaseSimRingtonesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        this.activity.inject();
    }
}

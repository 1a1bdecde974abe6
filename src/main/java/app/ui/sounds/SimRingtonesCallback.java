/*
 * Listener registered by BaseSimRingtonesActivity that triggers the activity's one-time injection
 * when its context becomes available.
 */
package app.ui.sounds;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class SimRingtonesCallback implements OnContextAvailableListener {
    public final BaseSimRingtonesActivity activity;

    public SimRingtonesCallback(BaseSimRingtonesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The supplied context is not used.
        this.activity.inject();
    }
}

/*
 * Listener registered by BaseCallWaitingSoundActivity that triggers the activity's one-time
 * injection when its context becomes available.
 */
package app.ui.sounds;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class CallWaitingSoundCallback implements OnContextAvailableListener {
    public final BaseCallWaitingSoundActivity activity;

    public CallWaitingSoundCallback(BaseCallWaitingSoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The supplied context is not used.
        this.activity.inject();
    }
}

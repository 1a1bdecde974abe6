/*
 * Forwards the activity's context-available callback to the inject method of
 * AssignContactsBackgroundBase.
 */
package app.categories.callbacks;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class AssignContactsBackgroundListener implements OnContextAvailableListener {

    public final AssignContactsBackgroundBase owner;

    public AssignContactsBackgroundListener(AssignContactsBackgroundBase assignContactsBackgroundBase) {
        this.owner = assignContactsBackgroundBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The context argument is unused, and inject's own flag keeps repeated callbacks from
        // injecting twice.
        this.owner.inject();
    }
}

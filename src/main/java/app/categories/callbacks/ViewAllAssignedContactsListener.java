/*
 * Forwards the activity's context-available callback to the inject method of
 * ViewAllAssignedContactsBase.
 */
package app.categories.callbacks;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ViewAllAssignedContactsListener implements OnContextAvailableListener {

    public final ViewAllAssignedContactsBase owner;

    public ViewAllAssignedContactsListener(ViewAllAssignedContactsBase viewAllAssignedContactsBase) {
        this.owner = viewAllAssignedContactsBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The context argument is unused, and inject's own flag keeps repeated callbacks from
        // injecting twice.
        this.owner.inject();
    }
}

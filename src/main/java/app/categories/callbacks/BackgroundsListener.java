/*
 * Forwards the activity's context-available callback to the inject method of BackgroundsBase.
 */
package app.categories.callbacks;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class BackgroundsListener implements OnContextAvailableListener {

    public final BackgroundsBase owner;

    public BackgroundsListener(BackgroundsBase backgroundsBase) {
        this.owner = backgroundsBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The context is unused, and inject's flag stops a second injection.
        this.owner.inject();
    }
}

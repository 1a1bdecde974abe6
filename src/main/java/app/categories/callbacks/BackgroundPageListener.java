/*
 * Forwards the activity's context-available callback to the inject method of BackgroundPageBase.
 */
package app.categories.callbacks;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class BackgroundPageListener implements OnContextAvailableListener {

    public final BackgroundPageBase owner;

    public BackgroundPageListener(BackgroundPageBase backgroundPageBase) {
        this.owner = backgroundPageBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The context is unused, and inject's flag stops a second injection.
        this.owner.inject();
    }
}

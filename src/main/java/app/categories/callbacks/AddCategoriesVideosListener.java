/*
 * Forwards the activity's context-available callback to the inject method of
 * AddCategoriesVideosActivityBase.
 */
package app.categories.callbacks;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class AddCategoriesVideosListener implements OnContextAvailableListener {

    public final AddCategoriesVideosActivityBase owner;

    public AddCategoriesVideosListener(AddCategoriesVideosActivityBase addCategoriesVideosActivityBase) {
        this.owner = addCategoriesVideosActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The context argument is unused, and inject's own flag keeps repeated callbacks from
        // injecting twice.
        this.owner.inject();
    }
}

/*
 * Forwards the activity's context-available callback to the inject method of
 * FullscreenImageViewerBase.
 */
package app.categories.callbacks;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class FullscreenImageViewerListener implements OnContextAvailableListener {

    public final FullscreenImageViewerBase owner;

    public FullscreenImageViewerListener(FullscreenImageViewerBase fullscreenImageViewerBase) {
        this.owner = fullscreenImageViewerBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The context argument is unused, and inject's own flag keeps repeated callbacks from
        // injecting twice.
        this.owner.inject();
    }
}

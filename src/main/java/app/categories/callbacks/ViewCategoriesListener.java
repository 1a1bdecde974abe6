/*
 * Forwards the activity's context-available callback to the inject method of ViewCategoriesBase.
 */
package app.categories.callbacks;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ViewCategoriesListener implements OnContextAvailableListener {

    public final ViewCategoriesBase owner;

    public ViewCategoriesListener(ViewCategoriesBase viewCategoriesBase) {
        this.owner = viewCategoriesBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The context is unused, and inject's flag stops a second injection.
        this.owner.inject();
    }
}

/*
 * Forwards the activity's context-available callback to the inject method of
 * CategoriesActivityBase.
 */
package app.categories.callbacks;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class CategoriesActivityListener implements OnContextAvailableListener {

    public final CategoriesActivityBase owner;

    public CategoriesActivityListener(CategoriesActivityBase categoriesActivityBase) {
        this.owner = categoriesActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The context is unused, and inject's own flag stops a second injection.
        this.owner.inject();
    }
}

// Stand-in for androidx.viewbinding:viewbinding (ViewBindings), which no registry here serves.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Helpers used by generated view bindings. */
public final class ViewBindings {
    private ViewBindings() {}

    /**
     * Like {@link View#findViewById} but looks only at the direct children of {@code rootView}
     * (the root itself is not matched), then at their descendants; null when no view has the id.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}

package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Holds a linear layout root with a top row and a bottom row.
 */
public final class ThreeRowBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout bottomRow;
    public final LinearLayout root;
    public final LinearLayout topRow;

    public ThreeRowBinding(LinearLayout root, LinearLayout topRow, LinearLayout bottomRow) {
        this.root = root;
        this.topRow = topRow;
        this.bottomRow = bottomRow;
    }

    /**
     * Returns the linear layout root, not either row.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}

package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds a linear layout root with a divider view and a label.
 */
public final class DividerRowBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final View divider;
    public final TextView label;

    // the int argument is accepted but not used
    public DividerRowBinding(LinearLayout root, View divider, TextView label, int type) {
        this.root = root;
        this.divider = divider;
        this.label = label;
    }

    /**
     * Returns the linear layout root.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}

package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds a linear layout root and one text label.
 */
public final class LinearTextBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final TextView label;

    public LinearTextBinding(LinearLayout root, TextView label) {
        this.root = root;
        this.label = label;
    }

    /**
     * Returns the linear layout root.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }

    /** Binds a linear_text layout: the LinearLayout root and its label. */
    public static LinearTextBinding bind(View rootView) {
        return new LinearTextBinding((LinearLayout) rootView, rootView.findViewById(com.zenvovo.phoneapp.R.id.label));
    }
}

/*
 * Binds a LinearLayout root and its single required label text view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LinearTextBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final TextView label;

    public LinearTextBinding(LinearLayout root, TextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /** Binds layout/linear_text. */
    public static LinearTextBinding bind(View rootView) {
        TextView label = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.zenvovo.phoneapp.R.id.label);
        // With no label, bind throws a NullPointerException naming the id. Otherwise the root is
        // cast to LinearLayout, which throws ClassCastException for any other root type.
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.zenvovo.phoneapp.R.id.label)));
        }
        return new LinearTextBinding((LinearLayout) rootView, label);
    }
}

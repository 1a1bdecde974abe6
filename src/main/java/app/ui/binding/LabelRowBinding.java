/*
 * Holds a LinearLayout root and the label text view inside it. getRoot returns the root exactly as
 * it was given to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LabelRowBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final TextView label;

    public LabelRowBinding(LinearLayout root, TextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}

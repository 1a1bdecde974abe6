/*
 * Holds a LinearLayout root, the RecyclerView list inside it and the binding of an included
 * empty-state layout. getRoot returns the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBinding3 implements androidx.viewbinding.ViewBinding {
    public final RecyclerView list;
    public final LinearLayout root;
    public final IncludedLayoutBinding emptyState;

    public RecyclerListBinding3(LinearLayout root, RecyclerView list, IncludedLayoutBinding emptyState) {
        this.root = root;
        this.list = list;
        this.emptyState = emptyState;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}

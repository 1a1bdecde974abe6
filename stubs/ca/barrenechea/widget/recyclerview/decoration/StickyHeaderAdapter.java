// Stand-in for header-decor (ca.barrenechea.header-decor:header-decor:0.2.8, StickyHeaderAdapter),
// which no registry here serves. An adapter that groups its rows under headers: rows with the same
// header id share one header view.
package ca.barrenechea.widget.recyclerview.decoration;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {
    long getHeaderId(int position);

    T onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(T viewholder, int position);
}

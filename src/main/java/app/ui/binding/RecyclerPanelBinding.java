/*
 * Holds a linear-layout root, a RecyclerView and a nested binding for an included part. inflate
 * creates the tree with no parent, binds the included part first and then finds the list. It
 * passes all three to the constructor, which takes the list before the row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final IncludedLayoutBinding includedRow;

  @NonNull
  public final RecyclerView listView;

  public RecyclerPanelBinding(@NonNull LinearLayout rootLayout,
      @NonNull RecyclerView listView, @NonNull IncludedLayoutBinding includedRow) {
    this.rootLayout = rootLayout;
    this.listView = listView;
    this.includedRow = includedRow;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /** Inflates layout/recycler_panel: the toolbar row above the list. */
  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // No parent is given, so the root has no parent layout parameters until the caller attaches
    // it.
    View root = inflater.inflate(com.zenvovo.phoneapp.R.layout.recycler_panel, null, false);
    IncludedLayoutBinding includedRow = IncludedLayoutBinding.bind(
        root.findViewById(com.zenvovo.phoneapp.R.id.included_row));
    RecyclerView listView = root.findViewById(com.zenvovo.phoneapp.R.id.list_view);
    return new RecyclerPanelBinding((LinearLayout) root, listView, includedRow);
  }
}

/*
 * Holds the same three parts as RecyclerPanelBinding: a linear-layout root, a RecyclerView and a
 * nested included-row binding. inflate fills them from the very same layout resource. The included
 * part is bound before the list is looked up, and the constructor takes the list before the row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final IncludedLayoutBinding includedRow;

  @NonNull
  public final RecyclerView listView;

  public RecyclerSectionBinding(@NonNull LinearLayout rootLayout,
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
  public static RecyclerSectionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    View root = inflater.inflate(com.zenvovo.phoneapp.R.layout.recycler_panel, null, false);
    IncludedLayoutBinding includedRow = IncludedLayoutBinding.bind(
        root.findViewById(com.zenvovo.phoneapp.R.id.included_row));
    // Generic findViewById takes RecyclerView from the variable's type, so no cast is written.
    RecyclerView listView = root.findViewById(com.zenvovo.phoneapp.R.id.list_view);
    return new RecyclerSectionBinding((LinearLayout) root, listView, includedRow);
  }
}

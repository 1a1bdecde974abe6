/*
 * Inflates a list layout with a linear-layout root that holds a RecyclerView and an included row,
 * whose views are bound through a nested binding. inflate creates the tree without a parent, finds
 * the list and binds the included row by ID, then wraps all three.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final IncludedLayoutBinding includedRow;

  @NonNull
  public final RecyclerView listView;

  public RecyclerListBinding2(@NonNull LinearLayout rootLayout, @NonNull RecyclerView listView,
      @NonNull IncludedLayoutBinding includedRow) {
    this.rootLayout = rootLayout;
    this.listView = listView;
    this.includedRow = includedRow;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecyclerListBinding2 inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(com.zenvovo.phoneapp.R.layout.recycler_list2, null, false);
    // findViewById is generic, so its result goes to the RecyclerView parameter without a written
    // cast.
    return new RecyclerListBinding2((LinearLayout) root, root.findViewById(com.zenvovo.phoneapp.R.id.list_view),
        IncludedLayoutBinding.bind(root.findViewById(com.zenvovo.phoneapp.R.id.included_row)));
  }
}

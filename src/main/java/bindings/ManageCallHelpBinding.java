/*
 * Holds the help screen's root, its RecyclerView and the nested binding of the included toolbar,
 * all fixed at construction.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.IncludedLayoutBinding;
import com.zenvovo.phoneapp.R;

/**
 * Views of layout/manage_call_help, looked up by its inflater.
 */
public final class ManageCallHelpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final IncludedLayoutBinding toolbarLayout;

  /**
   * Takes views that were already found; the toolbar comes as its own binding, so its views are
   * reached through toolbarLayout.
   */
  public ManageCallHelpBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull IncludedLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, narrowing the View type that the ViewBinding interface
    // declares.
    return rootView;
  }

}

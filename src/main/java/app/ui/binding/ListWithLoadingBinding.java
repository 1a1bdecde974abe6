/*
 * Groups a RelativeLayout root, a RecyclerView and a LoadingRowBinding passed in by the caller, so
 * the list and its loading row can be reached through one object; all three fields are final and
 * set only in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListWithLoadingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LoadingRowBinding loadingBinding;

  public ListWithLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LoadingRowBinding loadingBinding) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.loadingBinding = loadingBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Same shape as the section binding: a list and an included row under one LinearLayout root.
 */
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
}

package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A list and an included row under one LinearLayout root, built by the caller from views it
 * already found.
 */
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
}

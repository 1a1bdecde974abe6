/*
 * Keeps typed references to the views of layout_screen. The root LinearLayout is what getRoot
 * returns, and the included toolbar section is reached through its own IncludedLayoutBinding. The
 * constructor only stores what it is given, so every field is exactly the object passed in; none
 * is looked up or checked here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.zenvovo.phoneapp.R;

/**
 * Views of layout/layout_screen, looked up by its inflater.
 */
public final class LayoutScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout adViewContainer;

  @NonNull
  public final Chip callStatusChip;

  @NonNull
  public final ShapeableImageView backgroundImage;

  @NonNull
  public final LinearLayout previewContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip simInfoChip;

  @NonNull
  public final ShapeableImageView frameImage;

  /**
   * Nested binding for an included layout; reach the views inside the toolbar section through its
   * fields rather than by searching rootView.
   */
  @NonNull
  public final IncludedLayoutBinding toolbarLayout;

  @NonNull
  public final Chip workInfoChip;

  public LayoutScreenBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adViewContainer, @NonNull Chip callStatusChip, @NonNull ShapeableImageView backgroundImage, @NonNull LinearLayout previewContainer, @NonNull RecyclerView recyclerView, @NonNull ChipGroup chipGroup, @NonNull Chip simInfoChip, @NonNull ShapeableImageView frameImage, @NonNull IncludedLayoutBinding toolbarLayout, @NonNull Chip workInfoChip) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.callStatusChip = callStatusChip;
    this.backgroundImage = backgroundImage;
    this.previewContainer = previewContainer;
    this.recyclerView = recyclerView;
    this.chipGroup = chipGroup;
    this.simInfoChip = simInfoChip;
    this.frameImage = frameImage;
    this.toolbarLayout = toolbarLayout;
    this.workInfoChip = workInfoChip;
  }

  /**
   * Returns the same LinearLayout that was given as rootView, typed narrowly so no cast is needed.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}

/*
 * Holds one of two layout shapes, chosen by the constructor used. Kind 0 is a linear-layout root
 * with a list and a nested included binding. Kind 1 is a relative-layout root with a shaped image
 * and a linear layout. getRoot switches on kind to return the matching root, and bind always
 * builds the relative shape.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class RecyclerContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final ViewGroup rightGroup;

  @NonNull
  public final Object extra;

  /**
   * Fixed by the constructor used: 0 for the list form and 1 for the relative form.
   */
  public final int kind;

  public RecyclerContainerBinding(@NonNull LinearLayout leftLayout, @NonNull RecyclerView rightGroup, @NonNull IncludedLayoutBinding extra) {
    this.kind = 0;
    this.leftLayout = leftLayout;
    this.rightGroup = rightGroup;
    this.extra = extra;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Kind 0 is rooted at the linear layout, the other kind at the relative layout.
    switch (this.kind) {
      case 0:
        return this.leftLayout;
      default:
        return (RelativeLayout) this.rightGroup;
    }
  }

  public RecyclerContainerBinding(@NonNull RelativeLayout rightGroup,
      @NonNull ShapeableImageView extra, @NonNull LinearLayout leftLayout) {
    this.kind = 1;
    this.rightGroup = rightGroup;
    this.extra = extra;
    this.leftLayout = leftLayout;
  }

  /** The relative form's image (R.layout.recycler_container). */
  @NonNull
  public ShapeableImageView getIcon() {
    // The cast holds only for kind 1; in the list form this field holds an IncludedLayoutBinding.
    return (ShapeableImageView) extra;
  }

  @NonNull
  public static RecyclerContainerBinding bind(@NonNull View view) {
    // The root must be a RelativeLayout or this cast throws ClassCastException. The result is
    // always kind 1.
    return new RecyclerContainerBinding((RelativeLayout) view,
        (ShapeableImageView) view.findViewById(com.zenvovo.phoneapp.R.id.app_icon),
        (LinearLayout) view.findViewById(com.zenvovo.phoneapp.R.id.left_layout));
  }
}

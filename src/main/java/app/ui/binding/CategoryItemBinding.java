/*
 * Binds one category_item row: a title, a preview image, a selection marker and a video icon.
 * inflate creates the row from its layout resource and passes the root to bind. bind checks four
 * ids in order and returns a binding only when every lookup succeeds. Otherwise, the id that
 * failed first is resolved to its resource name and thrown in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/category_item.
 */
public final class CategoryItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView videoIcon;

  public CategoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull ImageView ivPreview, @NonNull ImageView ivSelected, @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.title = title;
    this.ivPreview = ivPreview;
    this.ivSelected = ivSelected;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the caller, often a list adapter, decides when to add the row.
   * Passing the parent still lets the inflater size the row for it.
   */
  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is title, iv_preview, iv_selected, video_icon. Example: a layout lacking only
   * video_icon passes three lookups, then fails on the fourth with id = R.id.video_icon, and the
   * message names that id.
   */
  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.video_icon;
      // Lookups use a generic return type, so a view with the right id but a non-ImageView type
      // fails with ClassCastException at this assignment, not with the missing-view error.
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new CategoryItemBinding((LinearLayout) rootView, title, ivPreview, ivSelected, videoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

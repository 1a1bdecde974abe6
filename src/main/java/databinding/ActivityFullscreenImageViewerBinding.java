/*
 * Gives typed, final access to the three views of layout activity_fullscreen_image_viewer and its
 * LinearLayout root. inflate builds the tree and passes its root to bind. bind finds the list, the
 * progress layout and the progress text in that order, and throws a NullPointerException naming
 * the first one that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/activity_fullscreen_image_viewer.
 */
public final class ActivityFullscreenImageViewerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameters follow bind's lookup order (list, progress layout, progress text), not the field
   * order above, so direct callers must match this list.
   */
  public ActivityFullscreenImageViewerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull LinearLayout progressLayout, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.progressText = progressText;
    this.progressLayout = progressLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenImageViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so root is the layout's own root, not parent; attaching, which needs a
    // non-null parent, happens next by hand.
    View root = inflater.inflate(R.layout.activity_fullscreen_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenImageViewerBinding bind(@NonNull View rootView) {
    int id;
    // Example: if progress_layout is missing, recycler_view was found, id ends as
    // R.id.progress_layout, and progress_text is never searched.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }



      // A root other than LinearLayout throws ClassCastException at this cast.
      return new ActivityFullscreenImageViewerBinding((LinearLayout) rootView, recyclerView, progressLayout, progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

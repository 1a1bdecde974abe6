/*
 * Keeps typed references to the views of the pro_preview layout, so callers do not have to look
 * each one up by id again. Either inflate method builds the view tree and passes its root to bind.
 * bind finds each required child by id, in a fixed order, and builds the binding from those
 * children. The first child that is not found stops the lookup and throws an exception that names
 * its id. getRoot returns the LinearLayout at the top of the tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/pro_preview.
 */
public final class ProPreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so a caller must cast before using any API of a subclass; the same holds
   * for app.
   */
  @NonNull
  public final View ads;

  @NonNull
  public final View app;

  @NonNull
  public final ShapeableImageView photo;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final ImageView image;

  public ProPreviewBinding(@NonNull LinearLayout rootView, @NonNull View ads, @NonNull View app, @NonNull ShapeableImageView photo, @NonNull ShapeableImageView thumbnail, @NonNull ImageView image) {
    this.rootView = rootView;
    this.ads = ads;
    this.app = app;
    this.photo = photo;
    this.thumbnail = thumbnail;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit the parent's type. Passing
    // false leaves the attaching to the step below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pro_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProPreviewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it is the first required id that was not
    // found.
    int id;
    missingId: {
      id = R.id.ads;
      View ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }

      id = R.id.app;
      View app = ViewBindings.findChildViewById(rootView, id);
      if (app == null) {
        break missingId;
      }

      id = R.id.photo;
      ShapeableImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ProPreviewBinding((LinearLayout) rootView, ads, app, photo, thumbnail, image);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

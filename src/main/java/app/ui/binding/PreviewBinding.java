/*
 * Binds the preview layout: an ads view, a large photo, a thumbnail and an included call-info row
 * with a small photo. bind resolves the top-level views first. It then finds the call-info root
 * and searches for the small photo only inside it, wrapping the pair in the nested
 * CallInfoBinding. Any missing view ends the lookup with an exception naming it.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/preview.
 */
public final class PreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Held as a plain View, so any view type with ID ads satisfies bind.
   */
  @NonNull
  public final View ads;

  @NonNull
  public final ShapeableImageView photo;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final CallInfoBinding callInfo;

  /** The included call-info row: its root and the small photo in it. */
  public static final class CallInfoBinding {
    /**
     * A holder with no lookup of its own that does not implement ViewBinding; bind builds it from
     * views already found.
     */
    public final LinearLayout rootView;
    public final ImageView photoSmall;

    public CallInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView photoSmall) {
      this.rootView = rootView;
      this.photoSmall = photoSmall;
    }
  }

  public PreviewBinding(@NonNull LinearLayout rootView, @NonNull View ads, @NonNull ShapeableImageView photo, @NonNull ShapeableImageView thumbnail, @NonNull CallInfoBinding callInfo) {
    this.rootView = rootView;
    this.ads = ads;
    this.photo = photo;
    this.thumbnail = thumbnail;
    this.callInfo = callInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so that bind works on the preview root itself.
    View root = inflater.inflate(R.layout.preview, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ads;
      View ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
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

      id = R.id.call_info;
      // The call-info root must be a LinearLayout to fit CallInfoBinding.
      LinearLayout callInfoRoot = ViewBindings.findChildViewById(rootView, id);
      if (callInfoRoot == null) {
        break missingId;
      }
      id = R.id.photo_small;
      // Searched for under callInfoRoot, so a photo_small elsewhere in the layout does not count.
      // If it is absent, the exception names photo_small.
      ImageView photoSmall = ViewBindings.findChildViewById(callInfoRoot, id);
      if (photoSmall == null) {
        break missingId;
      }
      CallInfoBinding callInfo = new CallInfoBinding(callInfoRoot, photoSmall);

      // Reached only when all five lookups succeed, including the nested one.
      return new PreviewBinding((LinearLayout) rootView, ads, photo, thumbnail, callInfo);
    }
    // id holds whichever lookup failed last, top-level or nested.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

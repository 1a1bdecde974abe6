/*
 * Gives typed access to the views of the image_item layout: an image, an author name, a check icon
 * with its layout, and two further views held as plain View. bind looks up all six by ID from the
 * root and constructs the binding only when every one is found. The first missing ID ends bind
 * with a NullPointerException carrying that resource name.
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
 * Binding for layout/image_item.
 */
public final class ImageItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView authorName;

  /**
   * Typed as plain View, so any widget at author_source binds without a cast error, but callers
   * get only the View API.
   */
  @NonNull
  public final View authorSource;

  @NonNull
  public final LinearLayout checkLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView checkIcon;

  /**
   * Also plain View, with the same effect as authorSource.
   */
  @NonNull
  public final View pexelsAttribute;

  public ImageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView authorName, @NonNull View authorSource, @NonNull LinearLayout checkLayout, @NonNull ImageView imageView, @NonNull ImageView checkIcon, @NonNull View pexelsAttribute) {
    this.rootView = rootView;
    this.authorName = authorName;
    this.authorSource = authorSource;
    this.checkLayout = checkLayout;
    this.imageView = imageView;
    this.checkIcon = checkIcon;
    this.pexelsAttribute = pexelsAttribute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies only layout params here; addView below attaches the root when attachToParent
    // is true, which needs parent non-null.
    View root = inflater.inflate(R.layout.image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the view that was not found.
    missingId: {
      id = R.id.author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.author_source;
      View authorSource = ViewBindings.findChildViewById(rootView, id);
      if (authorSource == null) {
        break missingId;
      }

      id = R.id.check_layout;
      LinearLayout checkLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }

      // This binding takes image_view as a plain ImageView, while FrameImageBinding expects a
      // PhotoView under the same ID in its own layout.
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.pexels_attribute;
      View pexelsAttribute = ViewBindings.findChildViewById(rootView, id);
      if (pexelsAttribute == null) {
        break missingId;
      }

      // All six views exist here; the inflated root must be a LinearLayout for this cast.
      return new ImageItemBinding((LinearLayout) rootView, authorName, authorSource, checkLayout, imageView, checkIcon, pexelsAttribute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

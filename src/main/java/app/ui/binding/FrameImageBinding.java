/*
 * Gives typed, direct access to the views of the frame_image layout, so callers do not repeat ID
 * lookups. Both inflate overloads build the tree and pass its root to bind. bind finds each
 * required child by ID, wraps the nested loading view in a LoadingBinding, and only then calls the
 * constructor. If any child is missing, bind throws a NullPointerException naming that ID instead
 * of returning a partial binding, and all fields are set once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.github.chrisbanes.photoview.PhotoView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/frame_image.
 */
public final class FrameImageBinding implements ViewBinding {
  /**
   * The same object getRoot returns; bind casts the inflated root to LinearLayout, so the layout's
   * top element must be one or a ClassCastException follows.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMain;

  /**
   * Holds a LoadingBinding built over the view found at R.id.loading_layout, so that view's
   * children are reached through its fields rather than from here.
   */
  @NonNull
  public final LoadingBinding loadingLayout;

  @NonNull
  public final PhotoView imageView;

  @NonNull
  public final ImageView imgImage;

  @NonNull
  public final TextView attribute;

  @NonNull
  public final TextView attributeTitle;

  @NonNull
  public final LinearLayout unsplashLayout;

  @NonNull
  public final MaterialButton btnPickPhoto;

  public FrameImageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutMain, @NonNull LoadingBinding loadingLayout, @NonNull PhotoView imageView, @NonNull ImageView imgImage, @NonNull TextView attribute, @NonNull TextView attributeTitle, @NonNull LinearLayout unsplashLayout, @NonNull MaterialButton btnPickPhoto) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.loadingLayout = loadingLayout;
    this.imageView = imageView;
    this.imgImage = imgImage;
    this.attribute = attribute;
    this.attributeTitle = attributeTitle;
    this.unsplashLayout = unsplashLayout;
    this.btnPickPhoto = btnPickPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach fixed to false lets the inflater build the root's layout params
    // from the parent without adding it; attaching happens below, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.frame_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameImageBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the first missing view;
    // the checks stop at the first gap.
    missingId: {
      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      LoadingBinding loadingLayout = LoadingBinding.bind(loadingLayoutView);

      id = R.id.image_view;
      PhotoView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img_image;
      ImageView imgImage = ViewBindings.findChildViewById(rootView, id);
      if (imgImage == null) {
        break missingId;
      }

      id = R.id.attribute;
      TextView attribute = ViewBindings.findChildViewById(rootView, id);
      if (attribute == null) {
        break missingId;
      }

      id = R.id.attribute_title;
      TextView attributeTitle = ViewBindings.findChildViewById(rootView, id);
      if (attributeTitle == null) {
        break missingId;
      }

      id = R.id.unsplash_layout;
      LinearLayout unsplashLayout = ViewBindings.findChildViewById(rootView, id);
      if (unsplashLayout == null) {
        break missingId;
      }

      id = R.id.btn_pick_photo;
      MaterialButton btnPickPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPickPhoto == null) {
        break missingId;
      }

      return new FrameImageBinding((LinearLayout) rootView, layoutMain, loadingLayout, imageView, imgImage, attribute, attributeTitle, unsplashLayout, btnPickPhoto);
    }
    // Example: if only attribute_title is absent, five lookups pass, id stays
    // R.id.attribute_title, and the message ends with a name in the form
    // package:id/attribute_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of one inflated tab background layout. Both inflate methods
 * inflate the layout and hand its root to bind. bind looks up each required child by id in a fixed
 * order and builds the binding. The header and toolbar children are wrapped in their own bindings
 * by calling those classes' bind methods on the found view. The first child that cannot be found
 * stops binding with a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/tabs_background.
 */
public final class TabsBackgroundBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView backgroundView;

  @NonNull
  public final TabsHeaderBinding header;

  @NonNull
  public final LinearLayout previewContainer;

  @NonNull
  public final ShapeableImageView tintInsideImageView;

  @NonNull
  public final IncludedLayoutBinding toolbarLayout;

  public TabsBackgroundBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView backgroundView, @NonNull TabsHeaderBinding header, @NonNull LinearLayout previewContainer, @NonNull ShapeableImageView tintInsideImageView, @NonNull IncludedLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.header = header;
    this.previewContainer = previewContainer;
    this.tintInsideImageView = tintInsideImageView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached, so parent only supplies layout params. Attaching
   * happens afterward through addView, and bind runs on the root whether or not it was attached.
   */
  @NonNull
  public static TabsBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tabs_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsBackgroundBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to search for before searching, so a break leaves id
    // naming the first view that was not found. For example, if background_view is found but
    // header is not, the message names header and preview_container is never searched.
    missingId: {
      id = R.id.background_view;
      ShapeableImageView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // If the header layout lacks one of its own children, the exception thrown here comes from
      // TabsHeaderBinding.bind and names that inner id instead.
      TabsHeaderBinding header = TabsHeaderBinding.bind(headerView);

      id = R.id.preview_container;
      LinearLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.tint_inside_image_view;
      ShapeableImageView tintInsideImageView = ViewBindings.findChildViewById(rootView, id);
      if (tintInsideImageView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      IncludedLayoutBinding toolbarLayout = IncludedLayoutBinding.bind(toolbarLayoutView);

      return new TabsBackgroundBinding((LinearLayout) rootView, backgroundView, header, previewContainer, tintInsideImageView, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

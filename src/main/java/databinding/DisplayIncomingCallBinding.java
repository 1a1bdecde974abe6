/*
 * Binds the display_incoming_call screen: an included toolbar, a full-screen answering switch, and
 * two option areas, full screen and banner, each with its own image and icon views. bind resolves
 * the toolbar first and wraps it in IncludedLayoutBinding, then finds the switch, the images, the
 * option views and the icons. A single absent id aborts the whole binding with a
 * NullPointerException naming that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.IncludedLayoutBinding;
import androidx.appcompat.widget.SwitchCompat;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/display_incoming_call.
 */
public final class DisplayIncomingCallBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IncludedLayoutBinding toolbarInclude;

  @NonNull
  public final SwitchCompat fullScreenAnswering;

  @NonNull
  public final ImageView fullScreenIcon;

  @NonNull
  public final ImageView bannerImage;

  /**
   * fullScreenOption and bannerOption are typed as plain View, so the layout may use any widget
   * class for them, and callers get only View methods without a cast.
   */
  @NonNull
  public final View fullScreenOption;

  @NonNull
  public final View bannerOption;

  @NonNull
  public final ImageView fullScreenSelectedIcon;

  @NonNull
  public final ImageView bannerIcon;

  public DisplayIncomingCallBinding(@NonNull LinearLayout rootView, @NonNull IncludedLayoutBinding toolbarInclude, @NonNull SwitchCompat fullScreenAnswering, @NonNull ImageView fullScreenIcon, @NonNull ImageView bannerImage, @NonNull View fullScreenOption, @NonNull View bannerOption, @NonNull ImageView fullScreenSelectedIcon, @NonNull ImageView bannerIcon) {
    this.rootView = rootView;
    this.toolbarInclude = toolbarInclude;
    this.fullScreenAnswering = fullScreenAnswering;
    this.fullScreenIcon = fullScreenIcon;
    this.bannerImage = bannerImage;
    this.fullScreenOption = fullScreenOption;
    this.bannerOption = bannerOption;
    this.fullScreenSelectedIcon = fullScreenSelectedIcon;
    this.bannerIcon = bannerIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the screen detached and without a parent; the caller attaches the view returned by
   * getRoot.
   */
  @NonNull
  public static DisplayIncomingCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisplayIncomingCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only informs layout params here; attaching is a separate addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.display_incoming_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisplayIncomingCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // toolbar_include is checked first, so a layout missing both the toolbar and the switch
      // reports toolbar_include.
      id = R.id.toolbar_include;
      View toolbarIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIncludeView == null) {
        break missingId;
      }
      // Only the include's root is checked in this block; IncludedLayoutBinding.bind resolves its
      // children.
      IncludedLayoutBinding toolbarInclude = IncludedLayoutBinding.bind(toolbarIncludeView);

      id = R.id.full_screen_answering;
      SwitchCompat fullScreenAnswering = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenAnswering == null) {
        break missingId;
      }

      id = R.id.full_screen_icon;
      ImageView fullScreenIcon = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenIcon == null) {
        break missingId;
      }

      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.full_screen_option;
      View fullScreenOption = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenOption == null) {
        break missingId;
      }

      id = R.id.banner_option;
      View bannerOption = ViewBindings.findChildViewById(rootView, id);
      if (bannerOption == null) {
        break missingId;
      }

      // The lookup order is toolbar, switch, full_screen_icon, banner_image, the two options, then
      // these two icons, so a missing icon is reported only after every earlier view was found.
      id = R.id.full_screen_selected_icon;
      ImageView fullScreenSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenSelectedIcon == null) {
        break missingId;
      }

      id = R.id.banner_icon;
      ImageView bannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (bannerIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DisplayIncomingCallBinding((LinearLayout) rootView, toolbarInclude, fullScreenAnswering, fullScreenIcon, bannerImage, fullScreenOption, bannerOption, fullScreenSelectedIcon, bannerIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

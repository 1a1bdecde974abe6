/*
 * Binds pexel_video_picker: cancel and confirm buttons, a list of custom videos, a selection
 * layout and an included toolbar layout. It also carries a second group of profile-action fields
 * that only the second constructor fills. Each constructor sets the other group to null, so any
 * instance has only one group populated. bind always uses the first constructor, so bindings that
 * come from inflate or bind have null profile fields.
 */
package app.ui.binding;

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
import com.google.android.material.button.MaterialButton;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/pexel_video_picker.
 */
public final class PexelVideoPickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final RecyclerView customVideosList;

  @NonNull
  public final LinearLayout selectionLayout;

  /**
   * Nested binding produced by IncludedLayoutBinding.bind from the view with ID included_view.
   */
  @NonNull
  public final IncludedLayoutBinding toolbarLayout;

  /**
   * Not annotated as non-null. It is null on every instance made by the first constructor, as are
   * the other profile fields below.
   */
  public final LinearLayout activateProfile;

  public final LinearLayout deleteProfile;

  public final LinearLayout editProfile;

  public final LinearLayout favouriteProfile;

  public final LinearLayout createShortcut;

  public final TextView profileAction;

  public PexelVideoPickerBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancelButton, @NonNull MaterialButton confirmButton, @NonNull RecyclerView customVideosList, @NonNull LinearLayout selectionLayout, @NonNull IncludedLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.customVideosList = customVideosList;
    this.selectionLayout = selectionLayout;
    this.toolbarLayout = toolbarLayout;
    // The profile fields are final, so this form must assign them even though it never fills them.
    this.activateProfile = null;
    this.deleteProfile = null;
    this.editProfile = null;
    this.favouriteProfile = null;
    this.createShortcut = null;
    this.profileAction = null;
  }

  /** The form its hand-written inflater builds; the views it does not look up stay null. */
  public PexelVideoPickerBinding(@NonNull LinearLayout root, @NonNull LinearLayout activateProfile, @NonNull LinearLayout deleteProfile, @NonNull LinearLayout editProfile, @NonNull LinearLayout favouriteProfile, @NonNull LinearLayout createShortcut, @NonNull TextView profileAction) {
    // This form keeps the given root and profile views and looks nothing up itself.
    this.rootView = root;
    this.activateProfile = activateProfile;
    this.deleteProfile = deleteProfile;
    this.editProfile = editProfile;
    this.favouriteProfile = favouriteProfile;
    this.createShortcut = createShortcut;
    this.profileAction = profileAction;
    // The picker fields read as null on instances built this way, so callers must know which
    // constructor produced the binding.
    this.cancelButton = null;
    this.confirmButton = null;
    this.customVideosList = null;
    this.selectionLayout = null;
    this.toolbarLayout = null;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PexelVideoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PexelVideoPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so root is the picker layout itself rather than the parent.
    View root = inflater.inflate(R.layout.pexel_video_picker, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PexelVideoPickerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below. The first one that returns null breaks out, with id naming
    // it.
    missingId: {
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.custom_videos_list;
      RecyclerView customVideosList = ViewBindings.findChildViewById(rootView, id);
      if (customVideosList == null) {
        break missingId;
      }

      id = R.id.selection_layout;
      LinearLayout selectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectionLayout == null) {
        break missingId;
      }

      // The include is found as a plain View and passed to IncludedLayoutBinding.bind. Any check
      // that call makes happens there, outside this labeled block.
      id = R.id.included_view;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      IncludedLayoutBinding toolbarLayout = IncludedLayoutBinding.bind(toolbarLayoutView);

      // bind always takes the picker form of the constructor, never the profile form.
      return new PexelVideoPickerBinding((LinearLayout) rootView, cancelButton, confirmButton, customVideosList, selectionLayout, toolbarLayout);
    }
    // Reports the resource name of the last ID assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the call_buttons layout: an ad container, several switches, avatar and
 * icon images, a RecyclerView, buttons and an included toolbar. inflate always routes through
 * bind. bind makes twenty lookups one after another inside a labeled block and turns the first
 * null result into a NullPointerException carrying that ID's resource name. The toolbar is the one
 * view not stored directly: its root is found like the others and then wrapped by
 * IncludedLayoutBinding.bind. A returned instance has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/call_buttons.
 */
public final class CallButtonsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final SwitchCompat addNotesSwitch;

  @NonNull
  public final ShapeableImageView avatarView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final SwitchCompat firstToggle;

  @NonNull
  public final ShapeableImageView iconViewOne;

  @NonNull
  public final ShapeableImageView iconViewTwo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchCompat secondToggle;

  @NonNull
  public final View showAddNotes;

  @NonNull
  public final LinearLayout showAllLayout;

  @NonNull
  public final IncludedLayoutBinding toolbarBinding;

  @NonNull
  public final SwitchCompat vibrationSwitch;

  @NonNull
  public final View remindMe;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton multiActionButton;

  @NonNull
  public final View endAccept;

  @NonNull
  public final MaterialButton editButton;

  @NonNull
  public final LinearLayout fullLayout;

  /**
   * Takes twenty-one parameters, including four SwitchCompat, four View, three MaterialButton and
   * three ShapeableImageView. bind's call must keep this exact order, because a swap among
   * same-typed arguments compiles without error.
   */
  public CallButtonsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adViewContainer, @NonNull SwitchCompat addNotesSwitch, @NonNull ShapeableImageView avatarView, @NonNull LinearLayout buttonContainer, @NonNull View divider, @NonNull SwitchCompat firstToggle, @NonNull ShapeableImageView iconViewOne, @NonNull ShapeableImageView iconViewTwo, @NonNull RecyclerView recyclerView, @NonNull SwitchCompat secondToggle, @NonNull View showAddNotes, @NonNull LinearLayout showAllLayout, @NonNull IncludedLayoutBinding toolbarBinding, @NonNull SwitchCompat vibrationSwitch, @NonNull View remindMe, @NonNull MaterialButton primaryButton, @NonNull MaterialButton multiActionButton, @NonNull View endAccept, @NonNull MaterialButton editButton, @NonNull LinearLayout fullLayout) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.addNotesSwitch = addNotesSwitch;
    this.avatarView = avatarView;
    this.buttonContainer = buttonContainer;
    this.divider = divider;
    this.firstToggle = firstToggle;
    this.iconViewOne = iconViewOne;
    this.iconViewTwo = iconViewTwo;
    this.recyclerView = recyclerView;
    this.secondToggle = secondToggle;
    this.showAddNotes = showAddNotes;
    this.showAllLayout = showAllLayout;
    this.toolbarBinding = toolbarBinding;
    this.vibrationSwitch = vibrationSwitch;
    this.remindMe = remindMe;
    this.primaryButton = primaryButton;
    this.multiActionButton = multiActionButton;
    this.endAccept = endAccept;
    this.editButton = editButton;
    this.fullLayout = fullLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and attaches afterwards only on request, so a true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.call_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallButtonsBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups decides which ID is reported. If both divider and edit_button are
    // absent, the break at divider comes first and the message names divider.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      // The add-notes row's switch: the same view as secondToggle.
      id = R.id.second_toggle;
      SwitchCompat addNotesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (addNotesSwitch == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      ShapeableImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.first_toggle;
      SwitchCompat firstToggle = ViewBindings.findChildViewById(rootView, id);
      if (firstToggle == null) {
        break missingId;
      }

      id = R.id.icon_view_one;
      ShapeableImageView iconViewOne = ViewBindings.findChildViewById(rootView, id);
      if (iconViewOne == null) {
        break missingId;
      }

      id = R.id.icon_view_two;
      ShapeableImageView iconViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconViewTwo == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.second_toggle;
      // A second lookup of R.id.second_toggle in the same tree, so it returns the view already
      // held as addNotesSwitch.
      SwitchCompat secondToggle = ViewBindings.findChildViewById(rootView, id);
      if (secondToggle == null) {
        break missingId;
      }

      id = R.id.show_add_notes;
      View showAddNotes = ViewBindings.findChildViewById(rootView, id);
      if (showAddNotes == null) {
        break missingId;
      }

      id = R.id.show_all_layout;
      LinearLayout showAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (showAllLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      // Found as a plain View because only its presence is checked here; the typed wrapper is
      // built in the next step.
      View toolbarBindingView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBindingView == null) {
        break missingId;
      }
      // Runs after the null check, so the nested bind always receives a non-null root. Anything it
      // throws propagates from here rather than through this method's missing-view path.
      IncludedLayoutBinding toolbarBinding = IncludedLayoutBinding.bind(toolbarBindingView);

      id = R.id.vibration_switch;
      SwitchCompat vibrationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrationSwitch == null) {
        break missingId;
      }

      id = R.id.remindMe;
      View remindMe = ViewBindings.findChildViewById(rootView, id);
      if (remindMe == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      // findChildViewById's generic result is cast on assignment. The element under this ID must
      // be a MaterialButton, or a ClassCastException is thrown instead of the missing-view error.
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.multi_action_button;
      MaterialButton multiActionButton = ViewBindings.findChildViewById(rootView, id);
      if (multiActionButton == null) {
        break missingId;
      }

      id = R.id.end_accept;
      View endAccept = ViewBindings.findChildViewById(rootView, id);
      if (endAccept == null) {
        break missingId;
      }

      id = R.id.edit_button;
      MaterialButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.full_layout;
      LinearLayout fullLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullLayout == null) {
        break missingId;
      }

      // Built only once all twenty lookups have passed, so every field of a returned instance is
      // non-null. The LinearLayout cast applies to the root itself.
      return new CallButtonsBinding((LinearLayout) rootView, adViewContainer, addNotesSwitch, avatarView, buttonContainer, divider, firstToggle, iconViewOne, iconViewTwo, recyclerView, secondToggle, showAddNotes, showAllLayout, toolbarBinding, vibrationSwitch, remindMe, primaryButton, multiActionButton, endAccept, editButton, fullLayout);
    }
    // The numeric ID left by the failed lookup becomes its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

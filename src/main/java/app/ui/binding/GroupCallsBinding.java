/*
 * Gives typed access to the views of the group_calls layout: an ad container, three switches, a
 * radio group and an included toolbar layout. bind finds each by ID from the root and wraps the
 * included view in an IncludedLayoutBinding. It calls the constructor only when all six are
 * present; otherwise it throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/group_calls.
 */
public final class GroupCallsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final SwitchCompat blockedSwitch;

  @NonNull
  public final SwitchCompat counterSwitch;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final SwitchCompat showLogsSwitch;

  /**
   * A nested binding over the included view, so the toolbar inside is reached as
   * toolbarLayout.toolbar.
   */
  @NonNull
  public final IncludedLayoutBinding toolbarLayout;

  public GroupCallsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adViewContainer, @NonNull SwitchCompat blockedSwitch, @NonNull SwitchCompat counterSwitch, @NonNull RadioGroup radioGroup, @NonNull SwitchCompat showLogsSwitch, @NonNull IncludedLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.blockedSwitch = blockedSwitch;
    this.counterSwitch = counterSwitch;
    this.radioGroup = radioGroup;
    this.showLogsSwitch = showLogsSwitch;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupCallsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupCallsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is separate from inflation; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.group_calls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupCallsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id so a break reports the view that failed; the order
    // decides which is named when several are absent.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.blocked_switch;
      SwitchCompat blockedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (blockedSwitch == null) {
        break missingId;
      }

      id = R.id.counter_switch;
      SwitchCompat counterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (counterSwitch == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.show_logs_switch;
      SwitchCompat showLogsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showLogsSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // IncludedLayoutBinding.bind does its own check for R.id.toolbar inside this view and throws
      // its own NullPointerException, which passes straight out of this method without this
      // label's message.
      IncludedLayoutBinding toolbarLayout = IncludedLayoutBinding.bind(toolbarLayoutView);

      // Every view, including the nested toolbar, was found by this point; the root must be a
      // LinearLayout for the cast.
      return new GroupCallsBinding((LinearLayout) rootView, adViewContainer, blockedSwitch, counterSwitch, radioGroup, showLogsSwitch, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

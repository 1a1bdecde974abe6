/*
 * Binds the reminder settings layout: a LinearLayout root, an inner full_layout and a remindMe
 * view. bind finds full_layout first and remindMe second, and constructs the binding only when
 * both are present. Otherwise it throws a NullPointerException naming whichever id was missing
 * first.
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
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/reminder_settings.
 */
public final class ReminderSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Must be a LinearLayout, while remindMe may be any View; a full_layout of another class throws
   * ClassCastException on lookup.
   */
  @NonNull
  public final LinearLayout fullLayout;

  @NonNull
  public final View remindMe;

  public ReminderSettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fullLayout, @NonNull View remindMe) {
    this.rootView = rootView;
    this.fullLayout = fullLayout;
    this.remindMe = remindMe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.reminder_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderSettingsBinding bind(@NonNull View rootView) {
    int id;
    // If both children are missing, only full_layout is reported, because the block breaks at the
    // first failure.
    missingId: {
      id = R.id.full_layout;
      LinearLayout fullLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullLayout == null) {
        break missingId;
      }

      id = R.id.remindMe;
      View remindMe = ViewBindings.findChildViewById(rootView, id);
      if (remindMe == null) {
        break missingId;
      }

      // The root must also be a LinearLayout, so a layout with another root type fails here after
      // both lookups succeed.
      return new ReminderSettingsBinding((LinearLayout) rootView, fullLayout, remindMe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the customization layout: its LinearLayout root and one SwitchCompat found under
 * show_all_switch, reached through inflate or bind, with a NullPointerException if the switch is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/customization.
 */
public final class CustomizationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchCompat showAllSwitch;

  public CustomizationBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat showAllSwitch) {
    this.rootView = rootView;
    this.showAllSwitch = showAllSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive LayoutParams yet still
    // return the root itself.
    View root = inflater.inflate(R.layout.customization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomizationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one lookup exists, so a failure message here can only name show_all_switch.
      id = R.id.show_all_switch;
      SwitchCompat showAllSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showAllSwitch == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast even when the
      // switch was found.
      return new CustomizationBinding((LinearLayout) rootView, showAllSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

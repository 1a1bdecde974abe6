/*
 * Gives typed access to the seven required children of a theme settings layout. Both inflate
 * overloads delegate to bind. bind looks up each child by id and stops at the first one absent;
 * otherwise it wraps the LinearLayout root and all seven views into one binding object.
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
 * Binding for layout/theme_settings.
 */
public final class ThemeSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Every child is typed as plain View, so bind accepts whatever widget class the layout uses for
   * these ids, and no ClassCastException can arise from them.
   */
  @NonNull
  public final View darkOption;

  @NonNull
  public final View darkSelected;

  @NonNull
  public final View followSystem;

  @NonNull
  public final View lightOption;

  @NonNull
  public final View lightSelected;

  @NonNull
  public final View oneItem;

  @NonNull
  public final View systemSelected;

  public ThemeSettingsBinding(@NonNull LinearLayout rootView, @NonNull View darkOption, @NonNull View darkSelected, @NonNull View followSystem, @NonNull View lightOption, @NonNull View lightSelected, @NonNull View oneItem, @NonNull View systemSelected) {
    this.rootView = rootView;
    this.darkOption = darkOption;
    this.darkSelected = darkSelected;
    this.followSystem = followSystem;
    this.lightOption = lightOption;
    this.lightSelected = lightSelected;
    this.oneItem = oneItem;
    this.systemSelected = systemSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false but a real parent still gives the root layout params from
    // that parent; addView then attaches that same root.
    View root = inflater.inflate(R.layout.theme_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip straight past the return to the throw below,
    // with id still set to the lookup that failed. For example, a layout lacking only
    // system_selected passes six lookups and then reports system_selected.
    missingId: {
      id = R.id.dark_option;
      View darkOption = ViewBindings.findChildViewById(rootView, id);
      if (darkOption == null) {
        break missingId;
      }

      id = R.id.dark_selected;
      View darkSelected = ViewBindings.findChildViewById(rootView, id);
      if (darkSelected == null) {
        break missingId;
      }

      id = R.id.follow_system;
      View followSystem = ViewBindings.findChildViewById(rootView, id);
      if (followSystem == null) {
        break missingId;
      }

      id = R.id.light_option;
      View lightOption = ViewBindings.findChildViewById(rootView, id);
      if (lightOption == null) {
        break missingId;
      }

      id = R.id.light_selected;
      View lightSelected = ViewBindings.findChildViewById(rootView, id);
      if (lightSelected == null) {
        break missingId;
      }

      id = R.id.one_item;
      View oneItem = ViewBindings.findChildViewById(rootView, id);
      if (oneItem == null) {
        break missingId;
      }

      id = R.id.system_selected;
      View systemSelected = ViewBindings.findChildViewById(rootView, id);
      if (systemSelected == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the layout root is not a LinearLayout, even
      // though every child was found.
      return new ThemeSettingsBinding((LinearLayout) rootView, darkOption, darkSelected, followSystem, lightOption, lightSelected, oneItem, systemSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

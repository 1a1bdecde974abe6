/*
 * Binds picker_layout, whose three options, cancel, close and select, are held as plain View
 * references. Any view type with those IDs satisfies the lookup. bind requires all three and
 * throws naming the first missing one; the inflate overloads build the root and defer to it.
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
 * Binding for layout/picker_layout.
 */
public final class PickerLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as View, so callers can set listeners or visibility directly but must cast for anything
   * type-specific.
   */
  @NonNull
  public final View cancelOption;

  @NonNull
  public final View closeOption;

  @NonNull
  public final View selectOption;

  public PickerLayoutBinding(@NonNull LinearLayout rootView, @NonNull View cancelOption, @NonNull View closeOption, @NonNull View selectOption) {
    this.rootView = rootView;
    this.cancelOption = cancelOption;
    this.closeOption = closeOption;
    this.selectOption = selectOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false here so that bind receives the picker root, not a parent.
    View root = inflater.inflate(R.layout.picker_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // For example, if cancel_option and close_option exist but select_option does not, the break
    // leaves id at select_option and the message names it.
    missingId: {
      id = R.id.cancel_option;
      View cancelOption = ViewBindings.findChildViewById(rootView, id);
      if (cancelOption == null) {
        break missingId;
      }

      id = R.id.close_option;
      View closeOption = ViewBindings.findChildViewById(rootView, id);
      if (closeOption == null) {
        break missingId;
      }

      id = R.id.select_option;
      View selectOption = ViewBindings.findChildViewById(rootView, id);
      if (selectOption == null) {
        break missingId;
      }

      // The root is cast only after all three options are found.
      return new PickerLayoutBinding((LinearLayout) rootView, cancelOption, closeOption, selectOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

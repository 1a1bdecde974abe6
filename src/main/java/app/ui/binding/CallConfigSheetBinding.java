/*
 * Binds the call_config_sheet layout, a LinearLayout root with two LinearLayout option rows,
 * apply_option and remove_option. inflate creates the views and hands the root to bind. bind fails
 * with the resource name of whichever option it cannot find first.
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
 * Binding for layout/call_config_sheet.
 */
public final class CallConfigSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout applyOption;

  @NonNull
  public final LinearLayout removeOption;

  /**
   * Both options are LinearLayout, so only the argument order in bind's call keeps apply and
   * remove apart.
   */
  public CallConfigSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout applyOption, @NonNull LinearLayout removeOption) {
    this.rootView = rootView;
    this.applyOption = applyOption;
    this.removeOption = removeOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallConfigSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallConfigSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached; a true attachToParent then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.call_config_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallConfigSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searched first, so when both rows are missing the error names apply_option.
      id = R.id.apply_option;
      LinearLayout applyOption = ViewBindings.findChildViewById(rootView, id);
      if (applyOption == null) {
        break missingId;
      }

      id = R.id.remove_option;
      LinearLayout removeOption = ViewBindings.findChildViewById(rootView, id);
      if (removeOption == null) {
        break missingId;
      }

      // Reached only with both rows found; the root must be a LinearLayout for the cast.
      return new CallConfigSheetBinding((LinearLayout) rootView, applyOption, removeOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

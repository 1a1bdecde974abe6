/*
 * Wraps the inflated edit layout, whose root is a LinearLayout, as a ViewBinding; inflate always
 * goes through bind, which only casts the root.
 */
package bindings;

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
 * Binding for layout/edit_layout.
 */
public final class EditLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public EditLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, for callers that add the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from parent when one is given, while attaching is left to the step below.
    View root = inflater.inflate(R.layout.edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditLayoutBinding bind(@NonNull View rootView) {
    // A root of any other type fails here with ClassCastException.
    return new EditLayoutBinding((LinearLayout) rootView);
  }
}

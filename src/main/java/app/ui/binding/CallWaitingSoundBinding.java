/*
 * Turns the call_waiting_sound layout into a typed object. inflate builds the view tree and passes
 * its root to bind. bind looks up four children by id in a fixed order and builds the binding only
 * when all four are found. The first id that cannot be found is reported by resource name in a
 * NullPointerException. The view under toolbar_binding is handed to IncludedLayoutBinding.bind, so
 * the included layout is reached through its own binding object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/call_waiting_sound.
 */
public final class CallWaitingSoundBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final MaterialButton previewButton;

  @NonNull
  public final IncludedLayoutBinding toolbarBinding;

  public CallWaitingSoundBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button, @NonNull RadioGroup optionGroup, @NonNull MaterialButton previewButton, @NonNull IncludedLayoutBinding toolbarBinding) {
    this.rootView = rootView;
    this.button = button;
    this.optionGroup = optionGroup;
    this.previewButton = previewButton;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching. The root's layout_* attributes are therefore not turned
   * into layout params until the caller adds the root to a container.
   */
  @NonNull
  public static CallWaitingSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallWaitingSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that fit it, but attaching is
    // always false here and is done by hand below. Precondition: when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.call_waiting_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step writes its id into id before searching, so a null result lets the break leave id
   * naming exactly the missing view. Example: if option_group is absent, button is found first,
   * the block exits with id = R.id.option_group, and the message ends in
   * "<package>:id/option_group".
   */
  @NonNull
  public static CallWaitingSoundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.option_group;
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = R.id.preview_button;
      MaterialButton previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      View toolbarBindingView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBindingView == null) {
        break missingId;
      }
      IncludedLayoutBinding toolbarBinding = IncludedLayoutBinding.bind(toolbarBindingView);

      // The root is cast to LinearLayout, so binding a root of another type throws
      // ClassCastException even when all four ids are present.
      return new CallWaitingSoundBinding((LinearLayout) rootView, button, optionGroup, previewButton, toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds app_ringer to its root LinearLayout, a MaterialButton, a LinearLayout at options_container
 * and a nested IncludedLayoutBinding for the view at toolbar_binding. bind, called directly or
 * through either inflate overload, looks these up in that order. It builds the object only once
 * all three exist, and otherwise throws a NullPointerException with the first missing id.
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
import com.google.android.material.button.MaterialButton;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/app_ringer.
 */
public final class AppRingerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final LinearLayout optionsContainer;

  /**
   * A nested binding, not a view; it is built from the view found at toolbar_binding.
   */
  @NonNull
  public final IncludedLayoutBinding toolbarBinding;

  public AppRingerBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button, @NonNull LinearLayout optionsContainer, @NonNull IncludedLayoutBinding toolbarBinding) {
    this.rootView = rootView;
    this.button = button;
    this.optionsContainer = optionsContainer;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppRingerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppRingerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_ringer, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppRingerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      View toolbarBindingView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBindingView == null) {
        break missingId;
      }
      // The included layout is looked up last, so a missing button or options_container is
      // reported before anything inside the include is checked.
      IncludedLayoutBinding toolbarBinding = IncludedLayoutBinding.bind(toolbarBindingView);

      // The root must be a LinearLayout, or this cast throws.
      return new AppRingerBinding((LinearLayout) rootView, button, optionsContainer, toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

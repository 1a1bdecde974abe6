/*
 * Wraps the inflated contact_app_widget_configure_activity layout, whose root must be a
 * LinearLayout. Only the root is held here, with no child views by id. Both inflate overloads end
 * in bind, which casts the view.
 */
package com.zenvovo.phoneapp.databinding;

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
 * Binding for layout/contact_app_widget_configure_activity.
 */
public final class ContactAppWidgetConfigureActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ContactAppWidgetConfigureActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactAppWidgetConfigureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactAppWidgetConfigureActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the root itself comes back, then adds it by hand. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.contact_app_widget_configure_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactAppWidgetConfigureActivityBinding bind(@NonNull View rootView) {
    return new ContactAppWidgetConfigureActivityBinding((LinearLayout) rootView);
  }
}

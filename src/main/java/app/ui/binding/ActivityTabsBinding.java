/*
 * Wraps the activity_tabs layout, whose only exposed view is its root LinearLayout. Both inflate
 * overloads end in bind, which does no child lookup and so can never report a missing view; its
 * only check is the cast of the root.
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
 * Binding for layout/activity_tabs.
 */
public final class ActivityTabsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityTabsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tabs, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabsBinding bind(@NonNull View rootView) {
    // A root of any type other than LinearLayout throws ClassCastException here.
    return new ActivityTabsBinding((LinearLayout) rootView);
  }
}

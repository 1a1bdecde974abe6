/*
 * Holds the tab_item layout's views: a CheckBox, a container LinearLayout and a reArrangeHandle
 * View beneath a LinearLayout root. inflate builds the layout and passes it to bind, and bind also
 * accepts a view inflated elsewhere. bind resolves the three ids and constructs the holder, or
 * throws naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/tab_item.
 */
public final class TabItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout container;

  /**
   * Typed as View, so the layout may use any widget for the handle without changing bind.
   */
  @NonNull
  public final View reArrangeHandle;

  public TabItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox, @NonNull LinearLayout container, @NonNull View reArrangeHandle) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.container = container;
    this.reArrangeHandle = reArrangeHandle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemBinding bind(@NonNull View rootView) {
    int id;
    // The checks run check_box, container, re_arrange_handle in that order. With both check_box
    // and container missing, the message names only R.id.check_box.
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // findChildViewById searches the root's children, not the root itself. A root that carries
      // the container id but has no such child would still make bind throw.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.re_arrange_handle;
      View reArrangeHandle = ViewBindings.findChildViewById(rootView, id);
      if (reArrangeHandle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, the same
      // requirement as getRoot's return type.
      return new TabItemBinding((LinearLayout) rootView, checkBox, container, reArrangeHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the contact_picker screen: a FastScrollRecyclerView list, an extended floating action
 * button, and nested bindings for an included toolbar and an included progress overlay. inflate
 * builds the tree and passes its root to bind. bind resolves the two widgets directly and the two
 * includes through their own binding classes before constructing the result. Any missing id ends
 * in a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.l4digital.fastscroll.FastScrollRecyclerView;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/contact_picker.
 */
public final class ContactPickerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under R.id.button_24b, which does not match the field name, so searching for one name
   * does not find the other.
   */
  @NonNull
  public final ExtendedFloatingActionButton selectButton;

  @NonNull
  public final FastScrollRecyclerView list;

  @NonNull
  public final IncludedLayoutBinding toolbarBinding;

  /**
   * Built by ProgressOverlayBinding.bind from the view under included_40c, not looked up as a
   * single widget.
   */
  @NonNull
  public final ProgressOverlayBinding loadingBinding;

  public ContactPickerBinding(@NonNull RelativeLayout rootView, @NonNull ExtendedFloatingActionButton selectButton, @NonNull FastScrollRecyclerView list, @NonNull IncludedLayoutBinding toolbarBinding, @NonNull ProgressOverlayBinding loadingBinding) {
    this.rootView = rootView;
    this.selectButton = selectButton;
    this.list = list;
    this.toolbarBinding = toolbarBinding;
    this.loadingBinding = loadingBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_24b;
      ExtendedFloatingActionButton selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.categories_list;
      FastScrollRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The include's root is checked for presence here before it is handed on. Failures inside
      // the nested bind propagate as thrown, not through the missingId path.
      id = R.id.included_view;
      View toolbarBindingView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBindingView == null) {
        break missingId;
      }
      IncludedLayoutBinding toolbarBinding = IncludedLayoutBinding.bind(toolbarBindingView);

      id = R.id.included_40c;
      View loadingBindingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingBindingView == null) {
        break missingId;
      }
      ProgressOverlayBinding loadingBinding = ProgressOverlayBinding.bind(loadingBindingView);

      // The root must be a RelativeLayout. Any other root type throws ClassCastException, but only
      // after all four lookups have passed.
      return new ContactPickerBinding((RelativeLayout) rootView, selectButton, list, toolbarBinding, loadingBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the category_picker layout, which pairs an included empty-state layout with a RecyclerView
 * list. inflate creates the tree and hands its root to bind. bind finds the include's root view,
 * wraps it with IncludedLayoutBinding.bind, then finds the list. Any missing id aborts with a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/category_picker.
 */
public final class CategoryPickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IncludedLayoutBinding emptyState;

  @NonNull
  public final RecyclerView list;

  public CategoryPickerBinding(@NonNull LinearLayout rootView, @NonNull IncludedLayoutBinding emptyState, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Precondition: attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.category_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_state;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      // The included layout is bound before the list is checked. If list turns out to be missing,
      // this nested binding is dropped, and the error reported is list's id.
      IncludedLayoutBinding emptyState = IncludedLayoutBinding.bind(emptyStateView);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new CategoryPickerBinding((LinearLayout) rootView, emptyState, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the search screen's views: a search toolbar, bound as its own nested binding, and the
 * RecyclerView below it. Only the three-argument inflate exists, so callers always give a parent
 * and say whether to attach. bind resolves the toolbar first and then the list, and throws a
 * NullPointerException that names the first id it cannot find.
 */
package databinding;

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
 * Binds fragment_search: the search bar and the list of matching contacts and calls.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SearchToolbarBinding includedBinding;

  @NonNull
  public final RecyclerView contentView;

  public FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull SearchToolbarBinding includedBinding, @NonNull RecyclerView contentView) {
    this.rootView = rootView;
    this.includedBinding = includedBinding;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params; when attaching is asked for, addView does it, so
    // a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.included_binding;
      View includedBindingView = ViewBindings.findChildViewById(rootView, id);
      if (includedBindingView == null) {
        break missingId;
      }
      // The toolbar include's root is bound by SearchToolbarBinding, which looks up the toolbar's
      // own children.
      SearchToolbarBinding includedBinding = SearchToolbarBinding.bind(includedBindingView);

      id = R.id.content_view;
      RecyclerView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // Both lookups succeeded; the root must be a LinearLayout for this cast to hold.
      return new FragmentSearchBinding((LinearLayout) rootView, includedBinding, contentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

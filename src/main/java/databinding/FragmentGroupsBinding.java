/*
 * Binds the groups screen: a LinearLayout root that holds a detail card, a list, an included
 * search bar and a floating button. inflate passes the inflated root to bind, which resolves the
 * views in order and throws a NullPointerException naming the first one missing, so every field is
 * set once an instance exists.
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
import app.ui.binding.IncludedLayoutBinding;
import app.ui.binding.ItemCardBinding;
import app.ui.binding.SearchBarBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/fragment_groups.
 */
public final class FragmentGroupsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemCardBinding detail;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SearchBarBinding search;

  @NonNull
  public final FloatingActionButton fab;

  public FragmentGroupsBinding(@NonNull LinearLayout rootView, @NonNull ItemCardBinding detail, @NonNull RecyclerView list, @NonNull SearchBarBinding search, @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.detail = detail;
    this.list = list;
    this.search = search;
    this.fab = fab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detail;
      View detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }
      // The detail card's binding is built here directly rather than through a bind method:
      // detailView is cast to LinearLayout, four of its descendants are looked up with plain
      // findViewById by fixed numeric ids, and those results go straight to the ItemCardBinding
      // constructor without passing through the missing-view check used for the other lookups.
      ItemCardBinding detail = new ItemCardBinding((LinearLayout) detailView, detailView.findViewById(2131428062),
          detailView.findViewById(2131428267), detailView.findViewById(2131428424), detailView.findViewById(2131428809));

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.search;
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      // The search include's root goes to SearchBarBinding.bind, which resolves the search bar's
      // own children.
      SearchBarBinding search = SearchBarBinding.bind(searchView);

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // All four lookups succeeded; the root is cast to LinearLayout to match the layout's
      // top-level element.
      return new FragmentGroupsBinding((LinearLayout) rootView, detail, list, search, fab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds fragment_contacts: a selection toolbar, a FastScrollRecyclerView list and an included
 * empty view wrapped in ScrollDetailBinding. bind resolves the three in that order and hands the
 * empty view's root to ScrollDetailBinding.bind inside the constructor call. That nested binding
 * is therefore made only after every lookup here has passed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ScrollDetailBinding;

import com.l4digital.fastscroll.FastScrollRecyclerView;
import com.zenvovo.phoneapp.R;

/**
 * Binds fragment_contacts: the selection toolbar, the fast-scroll contact list and the empty view.
 */
public final class FragmentContactsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Toolbar selectionToolbar;

  @NonNull
  public final FastScrollRecyclerView recyclerView;

  @NonNull
  public final ScrollDetailBinding emptyView;

  public FragmentContactsBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar selectionToolbar,
      @NonNull FastScrollRecyclerView recyclerView, @NonNull ScrollDetailBinding emptyView) {
    this.rootView = rootView;
    this.selectionToolbar = selectionToolbar;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  /**
   * Declared to return View, so getRoot gives callers no RelativeLayout type; the rootView field
   * keeps the precise type.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selection_toolbar;
      Toolbar selectionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (selectionToolbar == null) {
        break missingId;
      }

      // This list is found under the camelCase R.id.recyclerView, not the recycler_view id used by
      // the dialer and assign-contacts layouts.
      id = R.id.recyclerView;
      FastScrollRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The root must be a RelativeLayout for this cast to succeed, and ScrollDetailBinding.bind
      // runs before the constructor.
      return new FragmentContactsBinding((RelativeLayout) rootView, selectionToolbar, recyclerView,
          ScrollDetailBinding.bind(emptyView));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

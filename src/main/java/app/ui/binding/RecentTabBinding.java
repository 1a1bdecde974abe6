/*
 * Holds typed references to the views of the recent-calls tab so callers can reach them without
 * their own lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds each required child by id in a fixed order and wraps the toolbar and empty-state includes
 * in their own bindings. It constructs the object only once every view has been found, and
 * otherwise throws naming the first id it could not find. All fields are final and set once in the
 * constructor, so the references never change for the life of a binding.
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
 * Binding for layout/fragment_recent_tab.
 */
public final class RecentTabBinding implements ViewBinding {
  /**
   * The inflated root itself; bind casts it to LinearLayout, so a layout whose root is another
   * type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemRecentsHolder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final IncludedLayoutBinding toolbarLayout;

  /**
   * A nested binding, not a raw view, so the empty state's own children are reached through it.
   */
  @NonNull
  public final ScrollDetailBinding emptyLayout;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabTop;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;

  public RecentTabBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemRecentsHolder, @NonNull RecyclerView recyclerView, @NonNull IncludedLayoutBinding toolbarLayout, @NonNull ScrollDetailBinding emptyLayout, @NonNull com.google.android.material.floatingactionbutton.FloatingActionButton fabTop, @NonNull com.google.android.material.floatingactionbutton.FloatingActionButton fab) {
    this.rootView = rootView;
    this.itemRecentsHolder = itemRecentsHolder;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
    this.emptyLayout = emptyLayout;
    this.fabTop = fabTop;
    this.fab = fab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have nothing to be resolved against, so
    // they take effect only once the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates detached, because inflate with attach true returns the parent rather than
    // the layout's root; adding the root by hand keeps bind working on the layout's own root
    // either way.
    View root = inflater.inflate(R.layout.fragment_recent_tab, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentTabBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the error code below with id still holding the id that was
    // searched last. For example, if recycler_view is absent, the break leaves id at
    // R.id.recycler_view even though item_recents_holder was found, and the message names
    // recycler_view.
    missingId: {
      id = R.id.item_recents_holder;
      LinearLayout itemRecentsHolder = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentsHolder == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // The included view gets its own binding, whose bind runs its own required-view checks and
      // can throw before the lookups further down are reached.
      IncludedLayoutBinding toolbarLayout = IncludedLayoutBinding.bind(toolbarLayoutView);

      id = R.id.empty_layout;
      View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutView == null) {
        break missingId;
      }
      ScrollDetailBinding emptyLayout = ScrollDetailBinding.bind(emptyLayoutView);

      id = R.id.fab_top;
      com.google.android.material.floatingactionbutton.FloatingActionButton fabTop = ViewBindings.findChildViewById(rootView, id);
      if (fabTop == null) {
        break missingId;
      }

      id = R.id.fab;
      com.google.android.material.floatingactionbutton.FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      return new RecentTabBinding((LinearLayout) rootView, itemRecentsHolder, recyclerView, toolbarLayout, emptyLayout, fabTop, fab);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The list and the empty state under the names the recents observer reads. */
  @NonNull
  public RecyclerView getRecentsList() {
    // Returns the same instance as the recyclerView field; no lookup happens here.
    return recyclerView;
  }

  /**
   * Returns the emptyLayout field unchanged, so callers of either name share one binding.
   */
  @NonNull
  public ScrollDetailBinding getEmptyView() {
    return emptyLayout;
  }
}

/*
 * Gives typed references to the search screen's views: an action button, an ad container, bottom
 * navigation, two lists and the included toolbar. inflate creates the layout and hands its root to
 * bind, which looks up each view by id in order. It either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.IncludedLayoutBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/activity_search.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final RecyclerView styleList;

  @NonNull
  public final RecyclerView tabsList;

  /**
   * Nested binding built by IncludedLayoutBinding.bind from the included root found under
   * R.id.toolbar_layout.
   */
  @NonNull
  public final IncludedLayoutBinding toolbarLayout;

  public ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton, @NonNull FrameLayout adViewContainer, @NonNull BottomNavigationView bottomNav, @NonNull RecyclerView styleList, @NonNull RecyclerView tabsList, @NonNull IncludedLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.adViewContainer = adViewContainer;
    this.bottomNav = bottomNav;
    this.styleList = styleList;
    this.tabsList = tabsList;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent without attaching, so the root takes parent's layout params; parent
    // must not be null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.style_list;
      RecyclerView styleList = ViewBindings.findChildViewById(rootView, id);
      if (styleList == null) {
        break missingId;
      }

      id = R.id.tabs_list;
      RecyclerView tabsList = ViewBindings.findChildViewById(rootView, id);
      if (tabsList == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // The include's root is null-checked before it is passed on, so a missing include is
      // reported under toolbar_layout and not from inside IncludedLayoutBinding.
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      IncludedLayoutBinding toolbarLayout = IncludedLayoutBinding.bind(toolbarLayoutView);

      // Reached only when all six lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivitySearchBinding((LinearLayout) rootView, actionButton, adViewContainer, bottomNav, styleList, tabsList, toolbarLayout);
    }
    // Resolves the failing id to its resource name, so the message names the view rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds view_categories under a LinearLayout root: an icon, two TextViews, a FloatingActionButton,
 * an included layout wrapped in IncludedLayoutBinding, and a RecyclerView. inflate builds the tree
 * and passes its root to bind, which looks the children up by id in declaration order. The
 * included layout's binding is created midway, after the fab check and before the RecyclerView
 * check. A binding object is returned only when every lookup succeeds.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.IncludedLayoutBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/view_categories.
 */
public final class ViewCategoriesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final TextView categoryInfoCard;

  @NonNull
  public final TextView categoryInfoText;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Nested binding built from the included layout's root view, not a single widget.
   */
  @NonNull
  public final IncludedLayoutBinding includedLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public ViewCategoriesBinding(@NonNull LinearLayout rootView, @NonNull ImageView categoryIcon, @NonNull TextView categoryInfoCard, @NonNull TextView categoryInfoText, @NonNull FloatingActionButton fab, @NonNull IncludedLayoutBinding includedLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.categoryIcon = categoryIcon;
    this.categoryInfoCard = categoryInfoCard;
    this.categoryInfoText = categoryInfoText;
    this.fab = fab;
    this.includedLayout = includedLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; addView runs separately when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the throw below names the one that failed; e.g. a
    // missing recycler_view breaks only after IncludedLayoutBinding.bind has already run on the
    // include.
    missingId: {
      id = R.id.category_icon;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.category_info_card;
      TextView categoryInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (categoryInfoCard == null) {
        break missingId;
      }

      id = R.id.category_info_text;
      TextView categoryInfoText = ViewBindings.findChildViewById(rootView, id);
      if (categoryInfoText == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.included_layout;
      // Looked up as a plain View so that a missing include breaks out like the other ids before
      // any nested binding is attempted.
      View includedLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (includedLayoutView == null) {
        break missingId;
      }
      IncludedLayoutBinding includedLayout = IncludedLayoutBinding.bind(includedLayoutView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root cast requires the layout's top element
      // to be a LinearLayout.
      return new ViewCategoriesBinding((LinearLayout) rootView, categoryIcon, categoryInfoCard, categoryInfoText, fab, includedLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

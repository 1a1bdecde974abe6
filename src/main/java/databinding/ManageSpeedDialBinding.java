/*
 * Binds the speed-dial management screen: a RecyclerView and an included toolbar layout inside a
 * LinearLayout. bind finds the list before the include, then passes the include's root to
 * IncludedLayoutBinding. A missing top-level view raises a NullPointerException that names its
 * resource id.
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
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/manage_speed_dial.
 */
public final class ManageSpeedDialBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final IncludedLayoutBinding toolbarLayout;

  public ManageSpeedDialBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycler, @NonNull IncludedLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageSpeedDialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageSpeedDialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false stops the inflater from attaching, so the explicit addView below decides attachment
    // and the inflated root is what gets bound.
    View root = inflater.inflate(R.layout.manage_speed_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageSpeedDialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // The include is found as a plain View and wrapped by IncludedLayoutBinding.bind, the same
      // binding class other screens here use for their toolbars.
      IncludedLayoutBinding toolbarLayout = IncludedLayoutBinding.bind(toolbarLayoutView);

      // Both views were found; the root must be a LinearLayout for this cast to hold.
      return new ManageSpeedDialBinding((LinearLayout) rootView, recycler, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

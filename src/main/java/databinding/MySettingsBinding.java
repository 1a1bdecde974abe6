/*
 * Binds the settings screen: an ad container, a container for fragment content, and an included
 * toolbar, under a LinearLayout root. bind resolves them in that order and throws a
 * NullPointerException naming the id at the first one missing. The toolbar include is wrapped in
 * its own IncludedLayoutBinding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.IncludedLayoutBinding;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/my_settings.
 */
public final class MySettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final LinearLayout fragmentContainer;

  @NonNull
  public final IncludedLayoutBinding toolbarLayout;

  public MySettingsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adViewContainer, @NonNull LinearLayout fragmentContainer, @NonNull IncludedLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.fragmentContainer = fragmentContainer;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; attachment happens only through addView below when the flag is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.my_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ad container is looked up first, so if it is missing it is reported even when later
      // views are missing too.
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      LinearLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // IncludedLayoutBinding.bind takes the include's root and resolves the toolbar's own
      // children.
      IncludedLayoutBinding toolbarLayout = IncludedLayoutBinding.bind(toolbarLayoutView);

      // All three lookups succeeded; the cast requires the layout root to be a LinearLayout.
      return new MySettingsBinding((LinearLayout) rootView, adViewContainer, fragmentContainer, toolbarLayout);
    }
    // id still holds the id of the lookup that failed, and getResourceName gives its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

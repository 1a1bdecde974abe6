/*
 * Binds the personalize_jolt layout: an ad container FrameLayout, a RecyclerView and an included
 * toolbar wrapped in its own IncludedLayoutBinding, all under a LinearLayout root. inflate creates
 * the tree and forwards its root to bind. bind checks the ids in a fixed order and throws on the
 * first one that is absent.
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
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/personalize_jolt.
 */
public final class PersonalizeJoltBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding object for the included layout; it is built from the included root view rather
   * than stored as a single widget.
   */
  @NonNull
  public final IncludedLayoutBinding toolbarLayout;

  public PersonalizeJoltBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adViewContainer, @NonNull RecyclerView recyclerView, @NonNull IncludedLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalizeJoltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalizeJoltBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens in the next step
    // and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.personalize_jolt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizeJoltBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // The include is first found as a plain View so that a missing include breaks out like any
      // other id; only after that is IncludedLayoutBinding.bind called on it.
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      IncludedLayoutBinding toolbarLayout = IncludedLayoutBinding.bind(toolbarLayoutView);

      return new PersonalizeJoltBinding((LinearLayout) rootView, adViewContainer, recyclerView, toolbarLayout);
    }
    // Reached only by a break; getResourceName turns the stored numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

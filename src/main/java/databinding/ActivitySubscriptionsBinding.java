/*
 * Binds the activity_subscriptions layout: a subscribe button, the included toolbar and two
 * LinearLayout containers. inflate creates the layout and hands its root to bind, which resolves
 * the four required views in a fixed order. bind either builds the binding or throws a
 * NullPointerException naming the first id that was missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.IncludedLayoutBinding;
import com.google.android.material.button.MaterialButton;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/activity_subscriptions.
 */
public final class ActivitySubscriptionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton subscribeButton;

  /**
   * Nested binding built by IncludedLayoutBinding.bind from the included root found under
   * R.id.toolbar_layout.
   */
  @NonNull
  public final IncludedLayoutBinding toolbarLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout subscriptionsLayout;

  public ActivitySubscriptionsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton subscribeButton, @NonNull IncludedLayoutBinding toolbarLayout, @NonNull LinearLayout contentLayout, @NonNull LinearLayout subscriptionsLayout) {
    this.rootView = rootView;
    this.subscribeButton = subscribeButton;
    this.toolbarLayout = toolbarLayout;
    this.contentLayout = contentLayout;
    this.subscriptionsLayout = subscriptionsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent without attaching, so the root takes parent's layout params; with
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionsBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it identifies the missing view; if
    // content_layout is absent, subscribe_button and the toolbar resolve first, and id ends as
    // R.id.content_layout.
    int id;
    missingId: {
      id = R.id.subscribe_button;
      MaterialButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // The include's root is checked for null before it is bound, so a missing include is
      // reported as toolbar_layout.
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      IncludedLayoutBinding toolbarLayout = IncludedLayoutBinding.bind(toolbarLayoutView);

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.subscriptions_layout;
      LinearLayout subscriptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires a LinearLayout root.
      return new ActivitySubscriptionsBinding((LinearLayout) rootView, subscribeButton, toolbarLayout, contentLayout, subscriptionsLayout);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates managed_calls_layout and resolves its image, inner layout, list and included toolbar
 * into a binding, or throws if any is absent. inflate leads to bind, which looks the ids up in a
 * fixed order and keeps the current id, so the failure message names the first one not found. The
 * toolbar subtree is found as a plain View and then handed to IncludedLayoutBinding.bind, so its
 * inner views are bound there rather than here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/managed_calls_layout.
 */
public final class ManagedCallsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final IncludedLayoutBinding toolbarLayout;

  public ManagedCallsLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout7, @NonNull RecyclerView recyclerView, @NonNull IncludedLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.linearLayout7 = linearLayout7;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagedCallsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagedCallsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root even when a
    // parent is given, which bind relies on for its LinearLayout cast. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.managed_calls_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagedCallsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linear_layout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Taken as a plain View because only its presence is checked here; the nested binding
      // decides which views it needs inside it.
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // Called only after the null check, so a missing toolbar_layout reports its own id; any
      // failure inside the included layout comes from this call and not from the throw below.
      IncludedLayoutBinding toolbarLayout = IncludedLayoutBinding.bind(toolbarLayoutView);

      return new ManagedCallsLayoutBinding((LinearLayout) rootView, imageView, linearLayout7, recyclerView, toolbarLayout);
    }
    // Reached only through a break, with id still holding the lookup that returned null, such as
    // recycler_view when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

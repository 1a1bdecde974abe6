/*
 * Holds the subscriptions_layout views: a LinearLayout root, an inner LinearLayout, a
 * MaterialButton and a nested IncludedLayoutBinding. Objects come only from the public
 * constructor, which stores the given references unchecked. The caller must therefore have found
 * each view and built the nested binding first.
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
 * Views of layout/subscriptions_layout, looked up by its inflater.
 */
public final class SubscriptionsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final MaterialButton button;

  /**
   * A nested binding object rather than a View.
   */
  @NonNull
  public final IncludedLayoutBinding toolbarLayout;

  public SubscriptionsLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout, @NonNull MaterialButton button, @NonNull IncludedLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.layout = layout;
    this.button = button;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}

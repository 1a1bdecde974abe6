/*
 * Wraps the inflated contact-sources layout, whose root is a LinearLayout, and exposes it as a
 * ViewBinding. Both inflate overloads lead into bind, which only casts the given view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/fragment_contact_sources.
 */
public final class FragmentContactSourcesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FragmentContactSourcesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactSourcesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactSourcesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the caller's attachToParent choice decides whether the view
    // is added, and it is added once.
    View root = inflater.inflate(R.layout.fragment_contact_sources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactSourcesBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the view is not a LinearLayout.
    return new FragmentContactSourcesBinding((LinearLayout) rootView);
  }
}

/*
 * Wraps the included_bar layout's root FrameLayout; it binds no child views, so bind just casts
 * the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/included_bar.
 */
public final class IncludedBarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public IncludedBarBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludedBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent gives layout params only; with attachToParent true the root is added below, which
    // needs parent non-null.
    View root = inflater.inflate(R.layout.included_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedBarBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing-ID path; the only failure is a ClassCastException when
    // the root is not a FrameLayout.
    return new IncludedBarBinding((FrameLayout) rootView);
  }
}

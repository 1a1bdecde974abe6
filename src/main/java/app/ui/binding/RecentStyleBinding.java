/*
 * Holds typed references to the views of recent_style under a LinearLayout root: two nested
 * bindings and a MaterialButtonToggleGroup. The class declares no inflate or bind method. Every
 * instance is therefore built through the public constructor, from nested bindings and views the
 * caller already holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.zenvovo.phoneapp.R;

/**
 * Views of layout/recent_style, looked up by its inflater.
 */
public final class RecentStyleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each field here takes a binding object, not a view; compactBinding and defaultBinding are
   * different binding types.
   */
  @NonNull
  public final LinearHolderBinding compactBinding;

  @NonNull
  public final LinearRootBinding defaultBinding;

  @NonNull
  public final MaterialButtonToggleGroup recentStyleToggle;

  public RecentStyleBinding(@NonNull LinearLayout rootView, @NonNull LinearHolderBinding compactBinding, @NonNull LinearRootBinding defaultBinding, @NonNull MaterialButtonToggleGroup recentStyleToggle) {
    this.rootView = rootView;
    this.compactBinding = compactBinding;
    this.defaultBinding = defaultBinding;
    this.recentStyleToggle = recentStyleToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}

/*
 * Binds a footer layout that holds a range seekbar and a single-value seekbar, both from the
 * crystalrangeseekbar library. inflate builds the view tree, and bind resolves the two children by
 * id, failing on the first one missing.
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
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/trimmer_footer.
 */
public final class TrimmerFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CrystalRangeSeekbar rangeSeekBar;

  @NonNull
  public final CrystalSeekbar seekbarController;

  public TrimmerFooterBinding(@NonNull LinearLayout rootView, @NonNull CrystalRangeSeekbar rangeSeekBar, @NonNull CrystalSeekbar seekbarController) {
    this.rootView = rootView;
    this.rangeSeekBar = rangeSeekBar;
    this.seekbarController = seekbarController;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrimmerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrimmerFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.trimmer_footer, parent, false);
    // With attachToParent true, the root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrimmerFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.range_seek_bar;
      // findChildViewById is generic, so this assignment carries a cast to CrystalRangeSeekbar. A
      // view of another class under this id throws ClassCastException rather than taking the
      // missing-id path.
      CrystalRangeSeekbar rangeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeekBar == null) {
        break missingId;
      }

      id = R.id.seekbar_controller;
      CrystalSeekbar seekbarController = ViewBindings.findChildViewById(rootView, id);
      if (seekbarController == null) {
        break missingId;
      }

      return new TrimmerFooterBinding((LinearLayout) rootView, rangeSeekBar, seekbarController);
    }
    // Only a lookup returning null gets here, so the message names range_seek_bar or
    // seekbar_controller, whichever was tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One binding class for two layouts whose roots differ in type; layoutType records which was
 * bound.
 */
public final class DualRootBinding implements ViewBinding {
  @NonNull
  public final ViewGroup rootGroup;
  public final int layoutType;

  @NonNull
  public final View contentView;

  @NonNull
  public final Object dataA;

  @NonNull
  public final Object dataB;

  /**
   * layoutType is trusted as given; it must match the real class of rootGroup or getRoot throws.
   */
  public DualRootBinding(@NonNull ViewGroup rootGroup, @NonNull View contentView,
      @NonNull Object dataA, @NonNull Object dataB,
      int layoutType) {
    this.layoutType = layoutType;
    this.rootGroup = rootGroup;
    this.contentView = contentView;
    this.dataA = dataA;
    this.dataB = dataB;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The layout type decides which kind of root layout was bound.
    switch (this.layoutType) {
      // 0 means the root is a RelativeLayout; any other value casts to LinearLayout.
      case 0:
        return (RelativeLayout) this.rootGroup;
      default:
        return (LinearLayout) this.rootGroup;
    }
  }
}

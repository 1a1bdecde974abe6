/*
 * Holds a root that may be a linear or a relative layout, together with a content view and a
 * nested binding, all set by the constructor. kind records the root type, and getRoot casts back
 * to it.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SwitchableHolderBinding implements ViewBinding {
  @NonNull
  public final ViewGroup rootGroup;

  @NonNull
  public final View contentView;

  @NonNull
  public final ViewBinding binding;

  /**
   * 0 for a LinearLayout root and any other value for a RelativeLayout. A root that does not match
   * makes getRoot throw ClassCastException.
   */
  public final int kind;

  public SwitchableHolderBinding(@NonNull ViewGroup rootGroup,
      @NonNull View contentView, @NonNull ViewBinding binding, int kind) {
    this.kind = kind;
    this.rootGroup = rootGroup;
    this.contentView = contentView;
    this.binding = binding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The kind decides which kind of root layout was bound.
    switch (this.kind) {
      case 0:
        return (LinearLayout) this.rootGroup;
      default:
        return (RelativeLayout) this.rootGroup;
    }
  }
}

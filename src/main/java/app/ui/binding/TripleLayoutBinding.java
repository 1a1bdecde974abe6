package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Three LinearLayouts; the left one is the root and holds the other two.
 */
public final class TripleLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final LinearLayout rightLayout;

  public TripleLayoutBinding(@NonNull LinearLayout leftLayout, @NonNull LinearLayout middleLayout,
      @NonNull LinearLayout rightLayout) {
    this.leftLayout = leftLayout;
    this.middleLayout = middleLayout;
    this.rightLayout = rightLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Only leftLayout is returned; the middle and right layouts are reachable only through their
    // fields.
    return leftLayout;
  }
}

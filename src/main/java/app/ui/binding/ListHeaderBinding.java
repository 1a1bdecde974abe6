/*
 * Groups a LinearLayout root, a title TextView and the binding of a nested layout, all supplied by
 * the caller; with no inflate or bind here, nothing checks how these views relate.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IncludedLayoutBinding contentBinding;

  @NonNull
  public final TextView titleText;

  public ListHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull IncludedLayoutBinding contentBinding) {
    this.rootView = rootView;
    this.contentBinding = contentBinding;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

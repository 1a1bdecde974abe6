/*
 * Holds the root of a review sheet along with its awesome, review and sad layouts, five buttons
 * and five icons. Unlike the other bindings it has only a constructor and getRoot, with no inflate
 * or bind. Every view must therefore be located elsewhere and passed in together. Fields are
 * final, so a different set of views needs a new instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zenvovo.phoneapp.R;

/**
 * Views of layout/review_sheet, looked up by its inflater.
 */
public final class ReviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * awesomeLayout, reviewLayout and sadLayout are separate LinearLayouts, so switching which one
   * is visible is up to the caller.
   */
  @NonNull
  public final LinearLayout awesomeLayout;

  @NonNull
  public final MaterialButton dispatchButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton tertiaryButton;

  @NonNull
  public final LinearLayout reviewLayout;

  @NonNull
  public final LinearLayout sadLayout;

  /**
   * icon1 to icon5 are five separate fields rather than an array, so code that walks them by
   * position must name each one.
   */
  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  /**
   * Arguments are stored exactly as given; the NonNull annotations are not checked at run time, so
   * a null passed here is kept and fails only when used.
   */
  public ReviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout awesomeLayout, @NonNull MaterialButton dispatchButton, @NonNull MaterialButton secondaryButton, @NonNull MaterialButton negativeButton, @NonNull MaterialButton primaryButton, @NonNull MaterialButton tertiaryButton, @NonNull LinearLayout reviewLayout, @NonNull LinearLayout sadLayout, @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull ImageView icon4, @NonNull ImageView icon5) {
    this.rootView = rootView;
    this.awesomeLayout = awesomeLayout;
    this.dispatchButton = dispatchButton;
    this.secondaryButton = secondaryButton;
    this.negativeButton = negativeButton;
    this.primaryButton = primaryButton;
    this.tertiaryButton = tertiaryButton;
    this.reviewLayout = reviewLayout;
    this.sadLayout = sadLayout;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}

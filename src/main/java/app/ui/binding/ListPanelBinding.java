/*
 * Holds the views of a panel rooted in a linear layout: a list, a frame, two shaped images, a
 * switch, a second linear layout and a nested binding for an included part. All of them come in
 * through the constructor, which stores them without checks. getRoot returns the root layout. No
 * inflate or bind method is declared here, so a caller must find the views itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ListPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout arrowKeyLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final FrameLayout searchView;

  @NonNull
  public final ShapeableImageView selectContactButton;

  @NonNull
  public final SwitchCompat selectedContactForGesture;

  @NonNull
  public final ShapeableImageView vibrateAlpha;

  /**
   * A nested binding rather than a view, so the included part's own views are reached through this
   * object.
   */
  @NonNull
  public final IncludedLayoutBinding vibrateBreekDownSwitch;

  public ListPanelBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout arrowKeyLayout,
      @NonNull RecyclerView rv, @NonNull FrameLayout searchView,
      @NonNull ShapeableImageView selectContactButton,
      @NonNull SwitchCompat selectedContactForGesture,
      @NonNull ShapeableImageView vibrateAlpha, @NonNull IncludedLayoutBinding vibrateBreekDownSwitch) {
    this.rootLayout = rootLayout;
    this.arrowKeyLayout = arrowKeyLayout;
    this.rv = rv;
    this.searchView = searchView;
    this.selectContactButton = selectContactButton;
    this.selectedContactForGesture = selectedContactForGesture;
    this.vibrateAlpha = vibrateAlpha;
    this.vibrateBreekDownSwitch = vibrateBreekDownSwitch;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}

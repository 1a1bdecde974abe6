/*
 * Holds references to the header card's views that a caller has already found. Unlike the other
 * bindings here, it has no inflate or bind method and is filled only through its constructor, so
 * the caller must locate every view before creating it.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * The launcher's header card inside main_activity: the drawer, search, filter, add and menu icons
 * around the title, and the dot that marks an available update. MainActivityBinding binds it.
 */
public final class MainHeaderBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final ImageView fifthIcon;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView updateDot;

  public MainHeaderBinding(@NonNull MaterialCardView rootView, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon, @NonNull ImageView fourthIcon,
      @NonNull ImageView fifthIcon, @NonNull MaterialCardView card, @NonNull TextView headerText,
      @NonNull ImageView updateDot) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.card = card;
    this.headerText = headerText;
    this.updateDot = updateDot;
  }

  @Override
  @NonNull
  public View getRoot() {
    // getRoot is declared to return View rather than MaterialCardView, so callers who need the
    // card type read rootView instead.
    return rootView;
  }
}

/*
 * Inflates a card layout whose root is a MaterialCardView and keeps the root, a LinearLayout and
 * two TextViews. inflate checks the three children in order and stops at the first missing one
 * with a NullPointerException naming its resource entry.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * When built by inflate this is the same object as rootView, since the root is passed for both;
   * the constructor itself allows the two to differ.
   */
  @NonNull
  public final MaterialCardView cardView;

  public CardItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView titleText,
      @NonNull LinearLayout contentLayout, @NonNull MaterialCardView cardView,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds getRoot() wherever it belongs.
    View root = inflater.inflate(2131624337, null, false);
    int id;
    missingId: {
      id = 2131427845;
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }
      id = 2131428051;
      LinearLayout contentLayout = ViewBindings.findChildViewById(root, id);
      if (contentLayout == null) {
        break missingId;
      }
      // Casting between the second and third checks means a root of another type fails with
      // ClassCastException once the title and content views are found.
      MaterialCardView cardView = (MaterialCardView) root;
      id = 2131429037;
      TextView subtitleText = ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }
      // The constructor takes the title before the content layout, unlike the field order; because
      // the types differ, swapping those two arguments would not compile.
      return new CardItemBinding(cardView, titleText, contentLayout, cardView, subtitleText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds preview_card, a layout rooted in a card, with a badge image, profile picture, title text
 * and icon. bind requires all four children, throws with the first missing ID, and casts the root
 * to CardView. The inflate overloads build the view and defer to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/preview_card.
 */
public final class PreviewCardBinding implements ViewBinding {
  /**
   * The root is a CardView, and getRoot returns that type, so callers can use card methods without
   * a cast.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView profilePic;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView icon;

  public PreviewCardBinding(@NonNull CardView rootView, @NonNull ImageView badgeImage, @NonNull ImageView profilePic, @NonNull TextView titleText, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.profilePic = profilePic;
    this.titleText = titleText;
    this.icon = icon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false so that the card itself, not the parent, is passed to bind.
    View root = inflater.inflate(R.layout.preview_card, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run badge, profile picture, title, icon. The first null breaks out with id set to
    // that view's ID.
    missingId: {
      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.profile_pic;
      ImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The CardView cast runs only after all four children are found, so a missing child is
      // reported first.
      return new PreviewCardBinding((CardView) rootView, badgeImage, profilePic, titleText, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

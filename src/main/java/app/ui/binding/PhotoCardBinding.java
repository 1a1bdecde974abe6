/*
 * Inflates a card rooted in a CardView with one text view and three image views, and checks that
 * each child exists. The four lookups run in a fixed order. The first that returns null breaks out
 * of the labeled block, and the method throws a NullPointerException naming that view's resource.
 * Otherwise it returns the filled binding.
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

public final class PhotoCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView appLayout;

  @NonNull
  public final ImageView cardAddImage;

  @NonNull
  public final TextView headingApp;

  @NonNull
  public final ImageView settingsButton;

  /**
   * The text view comes first in the parameter list, matching the lookup order in inflate rather
   * than the order of the fields.
   */
  public PhotoCardBinding(@NonNull CardView rootView, @NonNull TextView headingApp,
      @NonNull ImageView appLayout, @NonNull ImageView cardAddImage,
      @NonNull ImageView settingsButton) {
    this.rootView = rootView;
    this.headingApp = headingApp;
    this.appLayout = appLayout;
    this.cardAddImage = cardAddImage;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so a non-null parent only supplies layout parameters; adding the card
    // to a parent is left to the caller.
    View rootView = inflater.inflate(2131624315, parent, false);
    // Reassigned before each lookup, so after a break it names the child that failed.
    int id;
    missingId: {
      id = 2131427661;
      TextView headingApp = ViewBindings.findChildViewById(rootView, id);
      if (headingApp == null) {
        break missingId;
      }

      id = 2131428176;
      ImageView appLayout = ViewBindings.findChildViewById(rootView, id);
      if (appLayout == null) {
        break missingId;
      }

      id = 2131428196;
      ImageView cardAddImage = ViewBindings.findChildViewById(rootView, id);
      if (cardAddImage == null) {
        break missingId;
      }

      id = 2131428642;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      return new PhotoCardBinding((CardView) rootView, headingApp, appLayout, cardAddImage,
          settingsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

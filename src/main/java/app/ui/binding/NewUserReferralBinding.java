/*
 * Inflates or wraps the new_user_referral layout and exposes its close and claim controls, user
 * image, user name, invited-by text and progress bar as final fields. Both inflate overloads build
 * the root view and end in bind. bind looks up each required child by ID in a fixed order. It
 * either builds the binding with all six views or throws, naming the first ID it could not find.
 * An instance holds no other state and only hands back the root it was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/new_user_referral.
 */
public final class NewUserReferralBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the passed view to LinearLayout only after every child is
   * found, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView invitedBy;

  @NonNull
  public final Button claimButton;

  @NonNull
  public final ProgressBar progress;

  public NewUserReferralBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull ImageView userImage, @NonNull TextView userName, @NonNull TextView invitedBy, @NonNull Button claimButton, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.userImage = userImage;
    this.userName = userName;
    this.invitedBy = invitedBy;
    this.claimButton = claimButton;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is always false here; parent only supplies layout params. Attaching is done
    // by hand below, so root stays the layout's own root rather than the parent that an attaching
    // inflate would return.
    View root = inflater.inflate(R.layout.new_user_referral, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with a null parent this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserReferralBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id holding the one that was not
    // found. For example, if close_button exists but user_image does not, the exception names
    // user_image.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.invited_by;
      TextView invitedBy = ViewBindings.findChildViewById(rootView, id);
      if (invitedBy == null) {
        break missingId;
      }

      id = R.id.claim_button;
      Button claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new NewUserReferralBinding((LinearLayout) rootView, closeButton, userImage, userName, invitedBy, claimButton, progress);
    }
    // getResourceName turns the int ID into its full resource name for the message. It can itself
    // throw if the ID has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

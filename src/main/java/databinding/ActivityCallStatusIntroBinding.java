/*
 * Gives typed, final access to the views of layout activity_call_status_intro, so screen code
 * reaches them without findViewById. inflate builds the tree and passes its root to bind. bind
 * finds fourteen required views in a fixed order, wraps the toolbar include in an
 * IncludedLayoutBinding, casts the root to RelativeLayout and calls the constructor. The first id
 * it cannot find stops the search and becomes a NullPointerException that names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.IncludedLayoutBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/activity_call_status_intro.
 */
public final class ActivityCallStatusIntroBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ShapeableImageView callerImage;

  /**
   * changeStatus, share, turnOn and loggedInOptions are typed as plain View, so bind accepts any
   * widget class under those ids; code that needs a specific widget's methods has to cast.
   */
  @NonNull
  public final View changeStatus;

  @NonNull
  public final View share;

  @NonNull
  public final TextView statusEmoji;

  @NonNull
  public final ShapeableImageView statusImage;

  @NonNull
  public final TextView statusText;

  /**
   * The toolbar include is held as a binding of its own, so its children are reached through
   * toolbarLayout's fields rather than from this class.
   */
  @NonNull
  public final IncludedLayoutBinding toolbarLayout;

  @NonNull
  public final View turnOn;

  @NonNull
  public final LinearLayout welneDexContainer;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final View loggedInOptions;

  @NonNull
  public final LinearLayout belowLayout;

  @NonNull
  public final LinearLayout infoLayout;

  public ActivityCallStatusIntroBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backgroundImage, @NonNull ShapeableImageView callerImage, @NonNull View changeStatus, @NonNull View share, @NonNull TextView statusEmoji, @NonNull ShapeableImageView statusImage, @NonNull TextView statusText, @NonNull IncludedLayoutBinding toolbarLayout, @NonNull View turnOn, @NonNull LinearLayout welneDexContainer, @NonNull TextView phoneNumber, @NonNull View loggedInOptions, @NonNull LinearLayout belowLayout, @NonNull LinearLayout infoLayout) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.callerImage = callerImage;
    this.changeStatus = changeStatus;
    this.share = share;
    this.statusEmoji = statusEmoji;
    this.statusImage = statusImage;
    this.statusText = statusText;
    this.toolbarLayout = toolbarLayout;
    this.turnOn = turnOn;
    this.welneDexContainer = welneDexContainer;
    this.phoneNumber = phoneNumber;
    this.loggedInOptions = loggedInOptions;
    this.belowLayout = belowLayout;
    this.infoLayout = infoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallStatusIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the root's XML layout parameters are not applied until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallStatusIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand after an unattached inflate, because inflate(..., true) would
    // return the parent, not the root that bind must receive; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_call_status_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallStatusIntroBinding bind(@NonNull View rootView) {
    int id;
    // Every check breaks out of this block with id set to the view being sought. Example: if
    // status_text is absent, the six views before it were found, id is R.id.status_text, and the
    // error names …:id/status_text.
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.caller_image;
      ShapeableImageView callerImage = ViewBindings.findChildViewById(rootView, id);
      if (callerImage == null) {
        break missingId;
      }

      id = R.id.change_status;
      View changeStatus = ViewBindings.findChildViewById(rootView, id);
      if (changeStatus == null) {
        break missingId;
      }

      id = R.id.share;
      View share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.status_emoji;
      TextView statusEmoji = ViewBindings.findChildViewById(rootView, id);
      if (statusEmoji == null) {
        break missingId;
      }

      id = R.id.status_image;
      ShapeableImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // The include's root view is found under the include's id first; if it is absent, the error
      // names toolbar_layout. Only once found is it handed to IncludedLayoutBinding.bind, before
      // turn_on is searched.
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      IncludedLayoutBinding toolbarLayout = IncludedLayoutBinding.bind(toolbarLayoutView);

      id = R.id.turn_on;
      View turnOn = ViewBindings.findChildViewById(rootView, id);
      if (turnOn == null) {
        break missingId;
      }

      id = R.id.welne_dex_container;
      LinearLayout welneDexContainer = ViewBindings.findChildViewById(rootView, id);
      if (welneDexContainer == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.logged_in_options;
      View loggedInOptions = ViewBindings.findChildViewById(rootView, id);
      if (loggedInOptions == null) {
        break missingId;
      }

      id = R.id.below_layout;
      LinearLayout belowLayout = ViewBindings.findChildViewById(rootView, id);
      if (belowLayout == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; a different root type throws ClassCastException
      // here, after all fourteen views were found.
      return new ActivityCallStatusIntroBinding((RelativeLayout) rootView, backgroundImage, callerImage, changeStatus, share, statusEmoji, statusImage, statusText, toolbarLayout, turnOn, welneDexContainer, phoneNumber, loggedInOptions, belowLayout, infoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

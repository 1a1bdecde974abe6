/*
 * Keeps typed references to the views of one recent_call row: name, info and time texts, badge and
 * type images, a checkbox, a card and several action views. inflate builds the tree and passes its
 * root to bind. bind finds all 20 children by id in a fixed order and builds the binding on a
 * LinearLayout root. The first id that is not found ends the search and throws an exception naming
 * it, so a layout missing any of these views can never produce a binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/recent_call.
 */
public final class RecentCallBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView contactBadge;

  @NonNull
  public final ImageView verifiedBadge;

  @NonNull
  public final TextView itemRecentsName;

  @NonNull
  public final ImageView itemRecentsImage;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Typed as plain View, like message, viewDetails, callNow and options, so a caller must cast
   * before using any API of a subclass.
   */
  @NonNull
  public final View addContact;

  @NonNull
  public final ImageView viewContact;

  @NonNull
  public final View message;

  @NonNull
  public final View viewDetails;

  @NonNull
  public final LinearLayout itemRecentsHolder;

  @NonNull
  public final View callNow;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final View options;

  @NonNull
  public final TextView itemRecentsInfo;

  @NonNull
  public final ImageView itemRecentsSimImage;

  @NonNull
  public final ImageView itemRecentsType;

  /**
   * Bound to the id nameText; timeText is likewise bound to timeText. Their ids are not in the
   * snake case the other ids use, so a renamed id must be matched here exactly.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView typeIcon;

  /**
   * The 21 parameters are positional and several share a type, so the order must match the
   * argument list bind passes; swapping two ImageViews, for example, would still compile.
   */
  public RecentCallBinding(@NonNull LinearLayout rootView, @NonNull ImageView contactBadge, @NonNull ImageView verifiedBadge, @NonNull TextView itemRecentsName, @NonNull ImageView itemRecentsImage, @NonNull CheckBox checkbox, @NonNull View addContact, @NonNull ImageView viewContact, @NonNull View message, @NonNull View viewDetails, @NonNull LinearLayout itemRecentsHolder, @NonNull View callNow, @NonNull MaterialCardView card, @NonNull View options, @NonNull TextView itemRecentsInfo, @NonNull ImageView itemRecentsSimImage, @NonNull ImageView itemRecentsType, @NonNull TextView nameText, @NonNull TextView statusText, @NonNull TextView timeText, @NonNull ImageView typeIcon) {
    this.rootView = rootView;
    this.contactBadge = contactBadge;
    this.verifiedBadge = verifiedBadge;
    this.itemRecentsName = itemRecentsName;
    this.itemRecentsImage = itemRecentsImage;
    this.checkbox = checkbox;
    this.addContact = addContact;
    this.viewContact = viewContact;
    this.message = message;
    this.viewDetails = viewDetails;
    this.itemRecentsHolder = itemRecentsHolder;
    this.callNow = callNow;
    this.card = card;
    this.options = options;
    this.itemRecentsInfo = itemRecentsInfo;
    this.itemRecentsSimImage = itemRecentsSimImage;
    this.itemRecentsType = itemRecentsType;
    this.nameText = nameText;
    this.statusText = statusText;
    this.timeText = timeText;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row's root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with false builds layout params for the parent's type without
    // adding the row. addView below attaches it, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.recent_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first required view that is not found and
   * ClassCastException if rootView is not a LinearLayout. A view found under an id but of another
   * type fails at the typed assignment the same way.
   */
  @NonNull
  public static RecentCallBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup. If, say, card is absent, the twelve lookups before it pass
    // and id still holds R.id.card when the block is left.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below; only the return
    // inside it leaves the method normally.
    missingId: {
      id = R.id.contact_badge;
      // ViewBindings.findChildViewById searches the root's descendants. Where two views share an
      // id, the first one met is bound and the other is never reached.
      ImageView contactBadge = ViewBindings.findChildViewById(rootView, id);
      if (contactBadge == null) {
        break missingId;
      }

      id = R.id.verified_badge;
      ImageView verifiedBadge = ViewBindings.findChildViewById(rootView, id);
      if (verifiedBadge == null) {
        break missingId;
      }

      id = R.id.item_recents_name;
      TextView itemRecentsName = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentsName == null) {
        break missingId;
      }

      id = R.id.item_recents_image;
      ImageView itemRecentsImage = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentsImage == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.add_contact;
      View addContact = ViewBindings.findChildViewById(rootView, id);
      if (addContact == null) {
        break missingId;
      }

      id = R.id.view_contact;
      ImageView viewContact = ViewBindings.findChildViewById(rootView, id);
      if (viewContact == null) {
        break missingId;
      }

      id = R.id.message;
      View message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.view_details;
      View viewDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewDetails == null) {
        break missingId;
      }

      id = R.id.item_recents_holder;
      LinearLayout itemRecentsHolder = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentsHolder == null) {
        break missingId;
      }

      id = R.id.call_now;
      View callNow = ViewBindings.findChildViewById(rootView, id);
      if (callNow == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.options;
      View options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.item_recents_info;
      TextView itemRecentsInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentsInfo == null) {
        break missingId;
      }

      id = R.id.item_recents_sim_image;
      ImageView itemRecentsSimImage = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentsSimImage == null) {
        break missingId;
      }

      id = R.id.item_recents_type;
      ImageView itemRecentsType = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentsType == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      // Reached only when all 20 lookups succeeded. The cast ties the binding to a layout whose
      // root is a LinearLayout.
      return new RecentCallBinding((LinearLayout) rootView, contactBadge, verifiedBadge, itemRecentsName, itemRecentsImage, checkbox, addContact, viewContact, message, viewDetails, itemRecentsHolder, callNow, card, options, itemRecentsInfo, itemRecentsSimImage, itemRecentsType, nameText, statusText, timeText, typeIcon);
    }
    // getResourceName expands the failed id into its full resource name, so the exception text
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

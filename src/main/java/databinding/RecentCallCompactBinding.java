/*
 * Binds the recent_call_compact row: twenty child views under a LinearLayout root, among them
 * badges, name and info texts, image, sim and type icons, a checkbox, action views and a duration
 * label. inflate builds the row from its layout and passes the root to bind. bind looks each child
 * up by id in the order the fields are declared. Views typed as plain View only have to exist and
 * need no narrower widget type. Any missing child makes bind throw before a binding exists.
 */
package databinding;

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
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/recent_call_compact.
 */
public final class RecentCallCompactBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView contactBadge;

  @NonNull
  public final ImageView verifiedBadge;

  /**
   * itemRecentsName and itemRecentsName2 are looked up by separate ids, so the layout must define
   * both.
   */
  @NonNull
  public final TextView itemRecentsName;

  @NonNull
  public final ImageView itemRecentsImage;

  @NonNull
  public final ImageView itemRecentsImage2;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView viewContact;

  /**
   * Declared as View, so bind accepts any widget with this id; the same holds for viewDetails,
   * callNow and options.
   */
  @NonNull
  public final View message;

  @NonNull
  public final View viewDetails;

  /**
   * A LinearLayout found inside the root; it is a separate view from rootView and is matched by
   * its own id.
   */
  @NonNull
  public final LinearLayout itemRecentsHolder;

  @NonNull
  public final View callNow;

  @NonNull
  public final View options;

  @NonNull
  public final TextView itemRecentsInfo;

  @NonNull
  public final TextView itemRecentsInfo2;

  @NonNull
  public final ImageView itemRecentsSimImage;

  @NonNull
  public final ImageView itemRecentsSimImage2;

  @NonNull
  public final ImageView itemRecentsType;

  @NonNull
  public final ImageView itemRecentsType2;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView itemRecentsName2;

  /**
   * Stores each view unchanged and checks no argument, so code calling this directly must supply
   * the non-null views the annotations promise.
   */
  public RecentCallCompactBinding(@NonNull LinearLayout rootView, @NonNull ImageView contactBadge, @NonNull ImageView verifiedBadge, @NonNull TextView itemRecentsName, @NonNull ImageView itemRecentsImage, @NonNull ImageView itemRecentsImage2, @NonNull CheckBox checkbox, @NonNull ImageView viewContact, @NonNull View message, @NonNull View viewDetails, @NonNull LinearLayout itemRecentsHolder, @NonNull View callNow, @NonNull View options, @NonNull TextView itemRecentsInfo, @NonNull TextView itemRecentsInfo2, @NonNull ImageView itemRecentsSimImage, @NonNull ImageView itemRecentsSimImage2, @NonNull ImageView itemRecentsType, @NonNull ImageView itemRecentsType2, @NonNull TextView duration, @NonNull TextView itemRecentsName2) {
    this.rootView = rootView;
    this.contactBadge = contactBadge;
    this.verifiedBadge = verifiedBadge;
    this.itemRecentsName = itemRecentsName;
    this.itemRecentsImage = itemRecentsImage;
    this.itemRecentsImage2 = itemRecentsImage2;
    this.checkbox = checkbox;
    this.viewContact = viewContact;
    this.message = message;
    this.viewDetails = viewDetails;
    this.itemRecentsHolder = itemRecentsHolder;
    this.callNow = callNow;
    this.options = options;
    this.itemRecentsInfo = itemRecentsInfo;
    this.itemRecentsInfo2 = itemRecentsInfo2;
    this.itemRecentsSimImage = itemRecentsSimImage;
    this.itemRecentsSimImage2 = itemRecentsSimImage2;
    this.itemRecentsType = itemRecentsType;
    this.itemRecentsType2 = itemRecentsType2;
    this.duration = duration;
    this.itemRecentsName2 = itemRecentsName2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentCallCompactBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent and no attaching, so the row gets no parent layout params
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentCallCompactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; addView below runs only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.recent_call_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentCallCompactBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it names the id that was not found.
    int id;
    // Each lookup breaks out of this block at its first null result. E.g. a layout lacking
    // item_recents_info2 passes thirteen checks and breaks at the fourteenth with id set to that
    // value, and the views already found are dropped.
    missingId: {
      id = R.id.contact_badge;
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

      id = R.id.item_recents_image2;
      ImageView itemRecentsImage2 = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentsImage2 == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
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

      id = R.id.item_recents_info2;
      TextView itemRecentsInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentsInfo2 == null) {
        break missingId;
      }

      id = R.id.item_recents_sim_image;
      ImageView itemRecentsSimImage = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentsSimImage == null) {
        break missingId;
      }

      id = R.id.item_recents_sim_image2;
      ImageView itemRecentsSimImage2 = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentsSimImage2 == null) {
        break missingId;
      }

      id = R.id.item_recents_type;
      ImageView itemRecentsType = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentsType == null) {
        break missingId;
      }

      id = R.id.item_recents_type2;
      ImageView itemRecentsType2 = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentsType2 == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.item_recents_name2;
      TextView itemRecentsName2 = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentsName2 == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. Arguments follow the constructor's
      // parameter order, so swapping two views of the same type would still compile but wire the
      // fields to the wrong views.
      return new RecentCallCompactBinding((LinearLayout) rootView, contactBadge, verifiedBadge, itemRecentsName, itemRecentsImage, itemRecentsImage2, checkbox, viewContact, message, viewDetails, itemRecentsHolder, callNow, options, itemRecentsInfo, itemRecentsInfo2, itemRecentsSimImage, itemRecentsSimImage2, itemRecentsType, itemRecentsType2, duration, itemRecentsName2);
    }
    // getResourceName converts the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

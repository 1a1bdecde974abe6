/*
 * Binds the action item card. bind takes an already inflated card view, finds its icon and two
 * text views by id, and returns them together, or throws with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/action_item.
 */
public final class ActionItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Looked up by the id icon_image_350; field names here do not follow the ids.
   */
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  /**
   * Filled from the view with id pack_purchase_title.
   */
  @NonNull
  public final TextView descriptionText;

  public ActionItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView iconView, @NonNull TextView titleText, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When a parent is given, the card root gets layout params from it. The root is only added to
    // the parent when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order icon, title, description. The first null leaves the block with id
    // still naming that view.
    missingId: {
      id = R.id.icon_image_350;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.title_text_448;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.pack_purchase_title;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new ActionItemBinding((MaterialCardView) rootView, iconView, titleText, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

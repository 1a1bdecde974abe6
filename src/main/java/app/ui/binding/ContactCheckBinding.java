/*
 * Holds typed references to the views of the contact_check layout: the row, the checkbox, the name
 * text and the contact image, so callers need no lookups of their own. Either inflate method
 * builds the view tree and hands its root to bind. Callers that already have an inflated tree call
 * bind directly. bind finds each required child by id and returns a populated binding, or throws
 * if any child is absent. Every field is final and set once in the constructor, so an instance
 * never changes after it is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/contact_check.
 */
public final class ContactCheckBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to LinearLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final LinearLayout selectionLayout;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView itemContactImage;

  public ContactCheckBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLayout, @NonNull LinearLayout selectionLayout, @NonNull CheckBox checkbox, @NonNull TextView nameText, @NonNull ImageView itemContactImage) {
    this.itemContactImage = itemContactImage;
    this.nameText = nameText;
    this.checkbox = checkbox;
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.selectionLayout = selectionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and attaching is done
    // separately below. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.contact_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactCheckBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out to the single throw at the end. id
    // always holds the id being searched for, so the message names the first view missing in this
    // order.
    missingId: {
      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.selection_layout;
      LinearLayout selectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectionLayout == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.item_contact_image;
      ImageView itemContactImage = ViewBindings.findChildViewById(rootView, id);
      if (itemContactImage == null) {
        break missingId;
      }

      return new ContactCheckBinding((LinearLayout) rootView, itemLayout, selectionLayout, checkbox, nameText, itemContactImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

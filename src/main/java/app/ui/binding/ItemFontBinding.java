/*
 * Exposes the item layout, the name and preview text and the select_card check box of the
 * item_font layout as typed fields. A binding comes either from inflate, which inflates the layout
 * detached and then optionally attaches it, or from bind on an existing root; both return a
 * binding only when all four children exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/item_font.
 */
public final class ItemFontBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView previewText;

  @NonNull
  public final CheckBox selectCard;

  public ItemFontBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLayout, @NonNull TextView nameText, @NonNull TextView previewText, @NonNull CheckBox selectCard) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.nameText = nameText;
    this.previewText = previewText;
    this.selectCard = selectCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from parent's layout
    // params while leaving attachment to the check below.
    View root = inflater.inflate(R.layout.item_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFontBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run item_layout, nameText, preview_text, select_card; the first one that returns
    // null ends the block with id still set to it, and getResourceName turns that id into the name
    // shown in the exception.
    missingId: {
      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.preview_text;
      TextView previewText = ViewBindings.findChildViewById(rootView, id);
      if (previewText == null) {
        break missingId;
      }

      id = R.id.select_card;
      CheckBox selectCard = ViewBindings.findChildViewById(rootView, id);
      if (selectCard == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root; itemLayout is a separate child found by id,
      // not the root itself.
      return new ItemFontBinding((LinearLayout) rootView, itemLayout, nameText, previewText, selectCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

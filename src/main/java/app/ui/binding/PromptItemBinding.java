/*
 * Binds to a LinearLayout-rooted prompt row that holds a nested item view, a label and a button,
 * building an ActionItemBinding for the nested item first. Failures inside the nested item are
 * named with the item view's resources. Failures at row level, including a missing item view, are
 * named with the row's resources. The row root fills both rootView and rowLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class PromptItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ActionItemBinding itemBinding;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView labelText;

  /**
   * When built by bind this is the root itself, the same object as rootView.
   */
  @NonNull
  public final LinearLayout rowLayout;

  public PromptItemBinding(@NonNull LinearLayout rootView, @NonNull ActionItemBinding itemBinding,
      @NonNull TextView labelText, @NonNull MaterialButton actionButton,
      @NonNull LinearLayout rowLayout) {
    this.rootView = rootView;
    this.itemBinding = itemBinding;
    this.actionButton = actionButton;
    this.labelText = labelText;
    this.rowLayout = rowLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131428285;
      View itemBinding = ViewBindings.findChildViewById(rootView, id);
      // When the item view is missing, this block is skipped and control falls out of missingId
      // with id still set to the item's ID, reaching the row-level throw.
      if (itemBinding != null) {
        // Views missing from the included item are reported with the item's resources.
        int itemId;
        // Breaking this label runs the item-specific throw; the later breaks of missingId jump
        // past it to the row-level throw.
        missingItemId: {
          itemId = 2131428176;
          ImageView itemIcon = ViewBindings.findChildViewById(itemBinding, itemId);
          if (itemIcon == null) {
            break missingItemId;
          }

          itemId = 2131428424;
          TextView itemTitle = ViewBindings.findChildViewById(itemBinding, itemId);
          if (itemTitle == null) {
            break missingItemId;
          }

          itemId = 2131429037;
          TextView itemSubtitle = ViewBindings.findChildViewById(itemBinding, itemId);
          if (itemSubtitle == null) {
            break missingItemId;
          }

          // The item root must be a MaterialCardView, or this cast throws ClassCastException after
          // its three children are found.
          ActionItemBinding binding_itemBinding = new ActionItemBinding(
              (MaterialCardView) itemBinding, itemIcon, itemTitle, itemSubtitle);
          // From here failures are row-level, so they break missingId.
          id = 2131428286;
          TextView labelText = ViewBindings.findChildViewById(rootView, id);
          if (labelText == null) {
            break missingId;
          }

          id = 2131428287;
          MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
          if (actionButton == null) {
            break missingId;
          }

          // The cast comes after every check, so a non-LinearLayout root fails with
          // ClassCastException only once all views are found.
          LinearLayout rowLayout = (LinearLayout) rootView;

          return new PromptItemBinding((LinearLayout) rootView, binding_itemBinding, labelText,
              actionButton, rowLayout);
        }
        // itemId holds the nested view's missing ID.
        String missingItemId = itemBinding.getResources().getResourceName(itemId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingItemId));
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

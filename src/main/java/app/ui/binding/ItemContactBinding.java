/*
 * Bundles the seven views of the item_contact layout: the LinearLayout root, a Material card, a
 * Material button, title and message text, a LinearLayout of options and an arrow image. inflate
 * and bind share one path: inflating produces a detached root, optionally added to parent, and
 * bind resolves the six children in declaration order before building the binding. Callers read
 * the public final fields directly, and nothing is reassigned after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/item_contact.
 */
public final class ItemContactBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialButton fixBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout options;

  @NonNull
  public final ImageView arrow;

  /**
   * The constructor assigns fields in a different order from its parameters, but each field still
   * gets its same-named argument, so callers must pass views in the parameter order shown.
   */
  public ItemContactBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView card, @NonNull MaterialButton fixBtn, @NonNull TextView title, @NonNull TextView message, @NonNull LinearLayout options, @NonNull ImageView arrow) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.options = options;
    this.message = message;
    this.title = title;
    this.card = card;
    this.fixBtn = fixBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent only supplies layout params here; the root is added by addView when attachToParent is
    // true, which fails on a null parent.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the first
    // missing view; for example, if message is absent the search stops there and options and arrow
    // are never looked up.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.fix_btn;
      MaterialButton fixBtn = ViewBindings.findChildViewById(rootView, id);
      if (fixBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.options;
      LinearLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      return new ItemContactBinding((LinearLayout) rootView, card, fixBtn, title, message, options, arrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

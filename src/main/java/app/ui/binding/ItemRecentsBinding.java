/*
 * Binds the date-time text and the item_recents_image2 image of the item_recents layout under a
 * LinearLayout root. inflate produces a detached root, attaches it if asked and calls bind; bind
 * checks both children and returns a binding only when both are present.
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
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/item_recents.
 */
public final class ItemRecentsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView itemRecentsDateTime;

  @NonNull
  public final ImageView itemRecentsImage2;

  /**
   * The fields are assigned in a different order from the parameter list, but each field still
   * receives its same-named argument.
   */
  public ItemRecentsBinding(@NonNull LinearLayout rootView, @NonNull TextView itemRecentsDateTime, @NonNull ImageView itemRecentsImage2) {
    this.itemRecentsImage2 = itemRecentsImage2;
    this.rootView = rootView;
    this.itemRecentsDateTime = itemRecentsDateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false, so parent only shapes the layout params; attaching through
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentsBinding bind(@NonNull View rootView) {
    int id;
    // The date-time text is searched first, so when both views are absent the exception names
    // item_recents_date_time; the final cast requires the root to be a LinearLayout.
    missingId: {
      id = R.id.item_recents_date_time;
      TextView itemRecentsDateTime = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentsDateTime == null) {
        break missingId;
      }

      id = R.id.item_recents_image2;
      ImageView itemRecentsImage2 = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentsImage2 == null) {
        break missingId;
      }

      return new ItemRecentsBinding((LinearLayout) rootView, itemRecentsDateTime, itemRecentsImage2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

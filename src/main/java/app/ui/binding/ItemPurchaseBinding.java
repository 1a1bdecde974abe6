/*
 * Exposes the icon image and the root_group LinearLayout of the item_purchase layout, together
 * with its LinearLayout root. Both inflate overloads end in bind, which checks the two children in
 * order and throws naming whichever one is absent first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/item_purchase.
 */
public final class ItemPurchaseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Looked up by the root_group id as a child of rootView, so it is a separate field from
   * rootView.
   */
  @NonNull
  public final LinearLayout rootGroup;

  public ItemPurchaseBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull LinearLayout rootGroup) {
    this.rootView = rootView;
    this.icon = icon;
    this.rootGroup = rootGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params; addView attaches the root when
    // requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup, so a null icon leaves it at R.id.icon and root_group is never
    // searched.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.root_group;
      LinearLayout rootGroup = ViewBindings.findChildViewById(rootView, id);
      if (rootGroup == null) {
        break missingId;
      }

      return new ItemPurchaseBinding((LinearLayout) rootView, icon, rootGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

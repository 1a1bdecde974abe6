/*
 * Binds the activity_subscription_card layout, a LinearLayout root with two texts and an icon.
 * inflate creates the layout and passes it to bind. bind requires all three children and throws a
 * NullPointerException naming the first one that is missing. The constructor also exposes the root
 * a second time as rootGroup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/activity_subscription_card.
 */
public final class ActivitySubscriptionCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView lastMonthCard;

  @NonNull
  public final TextView skuPrice;

  @NonNull
  public final ImageView icon;

  /** The row's root (id root_group), which the subscriptions list adds. */
  @NonNull
  public final LinearLayout rootGroup;

  public ActivitySubscriptionCardBinding(@NonNull LinearLayout rootView, @NonNull TextView lastMonthCard, @NonNull TextView skuPrice,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.lastMonthCard = lastMonthCard;
    this.skuPrice = skuPrice;
    this.icon = icon;
    // rootGroup is assigned the same object as rootView rather than looked up, so the two fields
    // always refer to one view.
    this.rootGroup = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent without attaching, so the root takes parent's layout params; parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_subscription_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionCardBinding bind(@NonNull View rootView) {
    // Lookups run in the order last_month_card, sku_price, icon, with id set before each one; if
    // sku_price is absent, the break leaves id as R.id.sku_price and the message names it.
    int id;
    missingId: {
      id = R.id.last_month_card;
      TextView lastMonthCard = ViewBindings.findChildViewById(rootView, id);
      if (lastMonthCard == null) {
        break missingId;
      }

      id = R.id.sku_price;
      TextView skuPrice = ViewBindings.findChildViewById(rootView, id);
      if (skuPrice == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast requires the card's root to be a LinearLayout, and that same view becomes both
      // rootView and rootGroup.
      return new ActivitySubscriptionCardBinding((LinearLayout) rootView, lastMonthCard, skuPrice, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

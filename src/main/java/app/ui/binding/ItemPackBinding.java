/*
 * Gives typed access to the item_pack layout: a Material card, a rewarded_ad view, a nested
 * binding for the toolbar_include view, and top message, title, subtitle and tag text under a
 * LinearLayout root. bind resolves the children in a fixed order, wrapping the included view with
 * IncludedLayoutBinding.bind before it continues, and throws naming the first missing id. inflate
 * only adds inflation and optional attachment on top of bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/item_pack.
 */
public final class ItemPackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final View rewardedAd;

  /**
   * Holds the binding built from the toolbar_include view rather than the view itself.
   */
  @NonNull
  public final IncludedLayoutBinding toolbarInclude;

  @NonNull
  public final TextView topMessage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tag;

  public ItemPackBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView card, @NonNull View rewardedAd, @NonNull IncludedLayoutBinding toolbarInclude, @NonNull TextView topMessage, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView tag) {
    this.rootView = rootView;
    this.tag = tag;
    this.subtitle = subtitle;
    this.title = title;
    this.card = card;
    this.rewardedAd = rewardedAd;
    this.toolbarInclude = toolbarInclude;
    this.topMessage = topMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached with parent's layout params and is added only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.rewarded_ad;
      View rewardedAd = ViewBindings.findChildViewById(rootView, id);
      if (rewardedAd == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      // The included view is fetched as a plain View and checked for null under its own id before
      // it is wrapped; IncludedLayoutBinding.bind runs only after that check, so a missing
      // toolbar_include is reported by this method's message.
      View toolbarIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIncludeView == null) {
        break missingId;
      }
      IncludedLayoutBinding toolbarInclude = IncludedLayoutBinding.bind(toolbarIncludeView);

      // Anything thrown by IncludedLayoutBinding.bind is not caught here, so it propagates before
      // the remaining lookups run.
      id = R.id.top_message;
      TextView topMessage = ViewBindings.findChildViewById(rootView, id);
      if (topMessage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      return new ItemPackBinding((LinearLayout) rootView, card, rewardedAd, toolbarInclude, topMessage, title, subtitle, tag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

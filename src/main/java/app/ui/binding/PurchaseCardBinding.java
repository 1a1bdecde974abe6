/*
 * Holds typed references to the views of purchase_card: a MaterialCardView and three TextViews
 * under a RelativeLayout root. The class declares no inflate or bind method. Every instance is
 * therefore built through the public constructor, from views the caller has already found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.zenvovo.phoneapp.R;

/**
 * Views of layout/purchase_card, looked up by its inflater.
 */
public final class PurchaseCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView packPurchaseCta;

  @NonNull
  public final TextView packPurchaseNameDesc;

  @NonNull
  public final TextView packPurchaseTitle;

  /**
   * Assigns each argument to its field and validates none of them, so any null passed in stays
   * null.
   */
  public PurchaseCardBinding(@NonNull RelativeLayout rootView, @NonNull MaterialCardView card, @NonNull TextView packPurchaseCta, @NonNull TextView packPurchaseNameDesc, @NonNull TextView packPurchaseTitle) {
    this.rootView = rootView;
    this.card = card;
    this.packPurchaseCta = packPurchaseCta;
    this.packPurchaseNameDesc = packPurchaseNameDesc;
    this.packPurchaseTitle = packPurchaseTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}

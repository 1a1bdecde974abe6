/*
 * Holds direct references to the views of the activity_jolt_pro layout, so callers reach them as
 * typed final fields instead of looking up ids again and again. A caller builds it once by passing
 * every view to the constructor, then reads the fields or calls getRoot. Nothing here searches the
 * hierarchy or changes a view. Two members are not plain views: singlePurchaseCard is itself a
 * binding for a nested section, and vsSinglePurchaseCard is a ViewStub.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.zenvovo.phoneapp.R;

/**
 * Views of layout/activity_jolt_pro, looked up by its inflater.
 */
public final class JoltProBinding implements ViewBinding {
  /**
   * Top of the hierarchy and the object getRoot returns, so this is what a caller attaches to a
   * window or container.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView imageToShow;

  @NonNull
  public final ImageView ivRecentMarker;

  @NonNull
  public final TextView drk;

  @NonNull
  public final LinearLayout flMain;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView llPacksText;

  @NonNull
  public final LinearLayout loadingCardLayout;

  @NonNull
  public final RecyclerView nrvMulti;

  @NonNull
  public final TextView multiText;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * A nested binding rather than a view; the views inside that section are reached through its own
   * fields, not through this class.
   */
  @NonNull
  public final PurchaseCardBinding singlePurchaseCard;

  @NonNull
  public final MaterialCardView mcvMulti;

  @NonNull
  public final MaterialButton multiButton;

  /**
   * Holds the stub itself. The platform removes a ViewStub from its parent once it is inflated, so
   * afterwards this reference points at the detached stub and not at the inflated content.
   */
  @NonNull
  public final ViewStub vsSinglePurchaseCard;

  @NonNull
  public final LinearLayout vsMultiRoot;

  @NonNull
  public final RecyclerView ctiMulti;

  @NonNull
  public final TextView packFeatures;

  @NonNull
  public final TabLayout packTabLayout;

  @NonNull
  public final ViewPager2 vpPurchase;

  public JoltProBinding(@NonNull NestedScrollView rootView, @NonNull ImageView imageToShow, @NonNull ImageView ivRecentMarker, @NonNull TextView drk, @NonNull LinearLayout flMain, @NonNull TextView infoText, @NonNull MaterialButton actionButton, @NonNull TextView llPacksText, @NonNull LinearLayout loadingCardLayout, @NonNull RecyclerView nrvMulti, @NonNull TextView multiText, @NonNull MaterialButton secondaryButton, @NonNull PurchaseCardBinding singlePurchaseCard, @NonNull MaterialCardView mcvMulti, @NonNull MaterialButton multiButton, @NonNull ViewStub vsSinglePurchaseCard, @NonNull LinearLayout vsMultiRoot, @NonNull RecyclerView ctiMulti, @NonNull TextView packFeatures, @NonNull TabLayout packTabLayout, @NonNull ViewPager2 vpPurchase) {
    this.rootView = rootView;
    this.imageToShow = imageToShow;
    this.ivRecentMarker = ivRecentMarker;
    this.drk = drk;
    this.flMain = flMain;
    this.infoText = infoText;
    this.actionButton = actionButton;
    this.llPacksText = llPacksText;
    this.loadingCardLayout = loadingCardLayout;
    this.nrvMulti = nrvMulti;
    this.multiText = multiText;
    this.secondaryButton = secondaryButton;
    this.singlePurchaseCard = singlePurchaseCard;
    this.mcvMulti = mcvMulti;
    this.multiButton = multiButton;
    this.vsSinglePurchaseCard = vsSinglePurchaseCard;
    this.vsMultiRoot = vsMultiRoot;
    this.ctiMulti = ctiMulti;
    this.packFeatures = packFeatures;
    this.packTabLayout = packTabLayout;
    this.vpPurchase = vpPurchase;
  }

  /**
   * Narrows the View return type of ViewBinding to NestedScrollView, so callers can use scrolling
   * methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

}

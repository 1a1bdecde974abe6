/*
 * Gives typed, final access to the nineteen views of this screen's layout and its LinearLayout
 * root, so screen code needs no findViewById. inflate builds the tree and passes its root to bind.
 * bind looks up every id in a fixed order, turns the notification card into a
 * NotificationCardBinding, keeps the promo ViewStub as found and calls the constructor. The first
 * id it cannot find stops the search and becomes a NullPointerException naming that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/activity_jolt_pro_packages.
 */
public final class ActivityJoltProPackagesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final LinearLayout freeLayout;

  /**
   * freeTab and subsTab are plain View, so bind accepts any widget class under those ids.
   */
  @NonNull
  public final View freeTab;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView lifetimeLayout;

  @NonNull
  public final RecyclerView lifetimeList;

  @NonNull
  public final TextView lifetimeTab;

  /**
   * Held as a nested binding, so the card's children are read through notificationCard's fields.
   */
  @NonNull
  public final NotificationCardBinding notificationCard;

  /**
   * This field holds the ViewStub itself. After promoStub.inflate(), the stub leaves the hierarchy
   * but the field still points at the detached stub, so the inflated view must be taken from
   * inflate()'s return value.
   */
  @NonNull
  public final ViewStub promoStub;

  @NonNull
  public final MaterialButton referralButton;

  @NonNull
  public final MaterialCardView referralCard;

  @NonNull
  public final MaterialButton restoreButton;

  @NonNull
  public final LinearLayout subsLayout;

  @NonNull
  public final RecyclerView subsList;

  @NonNull
  public final View subsTab;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView welcomeText;

  /**
   * Takes twenty values in bind's lookup order, the card as a binding and the rest as views, and
   * stores them unchecked.
   */
  public ActivityJoltProPackagesBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton backButton, @NonNull MaterialButton closeButton, @NonNull LinearLayout freeLayout, @NonNull View freeTab, @NonNull ImageView headerImage, @NonNull TextView lifetimeLayout, @NonNull RecyclerView lifetimeList, @NonNull TextView lifetimeTab, @NonNull NotificationCardBinding notificationCard, @NonNull ViewStub promoStub, @NonNull MaterialButton referralButton, @NonNull MaterialCardView referralCard, @NonNull MaterialButton restoreButton, @NonNull LinearLayout subsLayout, @NonNull RecyclerView subsList, @NonNull View subsTab, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.freeLayout = freeLayout;
    this.freeTab = freeTab;
    this.headerImage = headerImage;
    this.lifetimeLayout = lifetimeLayout;
    this.lifetimeList = lifetimeList;
    this.lifetimeTab = lifetimeTab;
    this.notificationCard = notificationCard;
    this.promoStub = promoStub;
    this.referralButton = referralButton;
    this.referralCard = referralCard;
    this.restoreButton = restoreButton;
    this.subsLayout = subsLayout;
    this.subsList = subsList;
    this.subsTab = subsTab;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoltProPackagesBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate: the caller adds the root to a container later, if at all.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoltProPackagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false keeps the return value the layout root that bind needs; the
    // optional attach follows by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_jolt_pro_packages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoltProPackagesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed check jump to the throw with id still naming the missing
    // view. Example: if referral_card is absent, the eleven lookups before it succeeded, id is
    // R.id.referral_card, and the error names …:id/referral_card; later ids are never searched.
    missingId: {
      id = R.id.back_button;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.free_layout;
      LinearLayout freeLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeLayout == null) {
        break missingId;
      }

      id = R.id.free_tab;
      View freeTab = ViewBindings.findChildViewById(rootView, id);
      if (freeTab == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.lifetime_layout;
      TextView lifetimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeLayout == null) {
        break missingId;
      }

      id = R.id.lifetime_list;
      RecyclerView lifetimeList = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeList == null) {
        break missingId;
      }

      id = R.id.lifetime_tab;
      TextView lifetimeTab = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeTab == null) {
        break missingId;
      }

      // The card's root is found under its include id first, so a missing card reports
      // notification_card; once found, it goes to NotificationCardBinding.bind before promo_stub
      // is searched.
      id = R.id.notification_card;
      View notificationCard = ViewBindings.findChildViewById(rootView, id);
      if (notificationCard == null) {
        break missingId;
      }
      NotificationCardBinding binding_notificationCard = NotificationCardBinding.bind(notificationCard);

      id = R.id.promo_stub;
      // Once the stub has been inflated it is gone from the tree, so binding such a root again
      // would fail here unless another view carries this id.
      ViewStub promoStub = ViewBindings.findChildViewById(rootView, id);
      if (promoStub == null) {
        break missingId;
      }

      id = R.id.referral_button;
      MaterialButton referralButton = ViewBindings.findChildViewById(rootView, id);
      if (referralButton == null) {
        break missingId;
      }

      id = R.id.referral_card;
      MaterialCardView referralCard = ViewBindings.findChildViewById(rootView, id);
      if (referralCard == null) {
        break missingId;
      }

      id = R.id.restore_button;
      MaterialButton restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.subs_layout;
      LinearLayout subsLayout = ViewBindings.findChildViewById(rootView, id);
      if (subsLayout == null) {
        break missingId;
      }

      id = R.id.subs_list;
      RecyclerView subsList = ViewBindings.findChildViewById(rootView, id);
      if (subsList == null) {
        break missingId;
      }

      id = R.id.subs_tab;
      View subsTab = ViewBindings.findChildViewById(rootView, id);
      if (subsTab == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The tab strip and the pager are only found here; linking their tabs and pages is left to
      // the screen.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.welcome_text;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      // A root other than LinearLayout throws ClassCastException at this cast, after all nineteen
      // lookups.
      return new ActivityJoltProPackagesBinding((LinearLayout) rootView, backButton, closeButton, freeLayout, freeTab, headerImage, lifetimeLayout, lifetimeList, lifetimeTab, binding_notificationCard, promoStub, referralButton, referralCard, restoreButton, subsLayout, subsList, subsTab, tabLayout, viewPager, welcomeText);
    }
    // getResourceName yields the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

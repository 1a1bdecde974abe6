/*
 * Builds view-binding objects by inflating one of two layouts and resolving each required child
 * view by numeric ID. A single invoke call picks the branch, casts the stored activity to that
 * branch's activity class and inflates a detached view tree. It then walks a fixed list of
 * lookups, and each lookup is followed by a null check that throws with the resource name of the
 * missing ID. The found views are passed positionally into JoltProBinding or CategoriesBinding
 * only after every check has passed, so a caller gets either a complete binding or an exception.
 * The factory keeps no state between calls.
 */
package app.drive.tasks

import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BaseActivity
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.zenvovo.phoneapp.ui.activities.JoltProPackages
import com.zenvovo.phoneapp.ui.activities.background.CategoriesActivity
import app.ui.binding.CategoriesBinding
import app.ui.binding.IncludedLayoutBinding
import app.ui.binding.JoltProBinding
import app.ui.binding.PurchaseCardBinding

// Inflates the layout binding selected by bindingType: 0 for JoltProPackages, otherwise CategoriesActivity.
class ViewBinderFactory(private val baseActivitiy: BaseActivity, private val bindingType: Int) : Function0<Any> {
  /**
   * Returns Any, so the caller has to cast the result to the binding class that matches the
   * bindingType it passed in; nothing is cached, and two calls yield two separate view trees and
   * bindings.
   */
  public override fun invoke(): Any {
    // Only the exact value 0 picks the purchase-packages layout; every other value, for example 1
    // or -1, falls through to the categories layout.
    when (bindingType) {
      0 -> {
    // The cast runs before anything is inflated, so a bindingType of 0 paired with an activity of
    // another class fails with ClassCastException and no view is created.
    val activity = baseActivitiy as JoltProPackages
    // With a null parent and attachToRoot false, inflate returns the layout's own root, attached
    // to no parent or window and with no parent to generate layout params from; every lookup below
    // runs against this detached tree.
    val rootView = activity.getLayoutInflater().inflate(2131624005, null, false)
        // Each ID is held in a local first so that the failure path names the very same ID it
        // searched for; the number is only passed through to the lookup and to getResourceName,
        // never interpreted here.
        val  imageToShowId = 2131427539
        // findChildViewById searches rootView's children and their subtrees and returns null,
        // rather than throwing, when nothing carries this ID; the check below relies on that.
        val imageToShow = ViewBindings.findChildViewById<ImageView>(rootView, 2131427539)
    if (imageToShow == null) {
      // getResourceName turns the integer into a package:type/entry string, so the exception text
      // names the view by its resource name; if the integer is not a known resource it throws
      // Resources.NotFoundException instead.
      val  missingId = rootView.getResources().getResourceName(imageToShowId)
      // Throwing here ends the whole invoke, so none of the later lookups run and no binding is
      // returned for a layout that lacks this view.
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  ivRecentMarkerId = 2131427710
        val ivRecentMarker = ViewBindings.findChildViewById<ImageView>(rootView, 2131427710)
    if (ivRecentMarker == null) {
      val  missingId = rootView.getResources().getResourceName(ivRecentMarkerId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        // This ID is searched for a second time further down, but there the search is scoped to
        // the included purchase card, so the view found depends on where the search starts.
        val  tvCancelId = 2131427844
        val tvCancel = ViewBindings.findChildViewById<TextView>(rootView, 2131427844)
    if (tvCancel == null) {
      val  missingId = rootView.getResources().getResourceName(tvCancelId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  drkId = 2131427975
        val drk = ViewBindings.findChildViewById<TextView>(rootView, 2131427975)
    if (drk == null) {
      val  missingId = rootView.getResources().getResourceName(drkId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        // Each lookup names the concrete view class it expects as its type argument, and the
        // binding constructors take these exact types, so changing a widget's class in the layout
        // means changing the type argument here as well.
        val  flMainId = 2131428091
        val flMain = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131428091)
    if (flMain == null) {
      val  missingId = rootView.getResources().getResourceName(flMainId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  infoTextId = 2131428092
        val infoText = ViewBindings.findChildViewById<TextView>(rootView, 2131428092)
    if (infoText == null) {
      val  missingId = rootView.getResources().getResourceName(infoTextId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  detailTextId = 2131428093
        val detailText = ViewBindings.findChildViewById<TextView>(rootView, 2131428093)
    if (detailText == null) {
      val  missingId = rootView.getResources().getResourceName(detailTextId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  actionButtonId = 2131428107
        val actionButton = ViewBindings.findChildViewById<MaterialButton>(rootView, 2131428107)
    if (actionButton == null) {
      val  missingId = rootView.getResources().getResourceName(actionButtonId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  llPacksTextId = 2131428315
        val llPacksText = ViewBindings.findChildViewById<TextView>(rootView, 2131428315)
    if (llPacksText == null) {
      val  missingId = rootView.getResources().getResourceName(llPacksTextId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  loadingCardLayoutId = 2131428346
        val loadingCardLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131428346)
    if (loadingCardLayout == null) {
      val  missingId = rootView.getResources().getResourceName(loadingCardLayoutId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  nrvMultiId = 2131428347
        val nrvMulti = ViewBindings.findChildViewById<RecyclerView>(rootView, 2131428347)
    if (nrvMulti == null) {
      val  missingId = rootView.getResources().getResourceName(nrvMultiId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  multiTextId = 2131428348
        val multiText = ViewBindings.findChildViewById<TextView>(rootView, 2131428348)
    if (multiText == null) {
      val  missingId = rootView.getResources().getResourceName(multiTextId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  secondaryButtonId = 2131428383
        val secondaryButton = ViewBindings.findChildViewById<MaterialButton>(rootView, 2131428383)
    if (secondaryButton == null) {
      val  missingId = rootView.getResources().getResourceName(secondaryButtonId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        // The included card's root is fetched as a plain View because its own children are
        // resolved against it next; its concrete class is only checked later, when it is cast for
        // PurchaseCardBinding.
        val  incSinglePurchaseCardId = 2131428640
        val incSinglePurchaseCard = ViewBindings.findChildViewById<View>(rootView, 2131428640)
    if (incSinglePurchaseCard == null) {
      val  missingId = rootView.getResources().getResourceName(incSinglePurchaseCardId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  cardId = 2131427655
        // From here the search starts at the included card rather than at rootView, so these four
        // IDs only need to exist inside the card's subtree.
        val card = ViewBindings.findChildViewById<MaterialCardView>(incSinglePurchaseCard, 2131427655)
    if (card == null) {
      // The error path also reads the card's resources and reports the same package:type/entry
      // name format as the root-level checks.
      val  missingId = incSinglePurchaseCard.getResources().getResourceName(cardId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  packPurchaseCtaId = 2131427844
        // This is the same ID as an earlier root-level lookup, but scoped to incSinglePurchaseCard
        // it can only match a view inside the card.
        val packPurchaseCta = ViewBindings.findChildViewById<TextView>(incSinglePurchaseCard, 2131427844)
    if (packPurchaseCta == null) {
      val  missingId = incSinglePurchaseCard.getResources().getResourceName(packPurchaseCtaId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  packPurchaseNameDescId = 2131428982
        val packPurchaseNameDesc = ViewBindings.findChildViewById<TextView>(incSinglePurchaseCard, 2131428982)
    if (packPurchaseNameDesc == null) {
      val  missingId = incSinglePurchaseCard.getResources().getResourceName(packPurchaseNameDescId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  packPurchaseTitleId = 2131429037
        val packPurchaseTitle = ViewBindings.findChildViewById<TextView>(incSinglePurchaseCard, 2131429037)
    if (packPurchaseTitle == null) {
      val  missingId = incSinglePurchaseCard.getResources().getResourceName(packPurchaseTitleId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        // All four card children must be found before this constructor runs. The cast requires the
        // included layout's root to be a RelativeLayout and throws ClassCastException otherwise,
        // even though every card lookup has already succeeded.
        val singlePurchaseCard = PurchaseCardBinding((incSinglePurchaseCard as RelativeLayout),
            card, packPurchaseCta, packPurchaseNameDesc, packPurchaseTitle)
        val  mcvMultiId = 2131428687
        val mcvMulti = ViewBindings.findChildViewById<MaterialCardView>(rootView, 2131428687)
    if (mcvMulti == null) {
      val  missingId = rootView.getResources().getResourceName(mcvMultiId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  multiButtonId = 2131428717
        val multiButton = ViewBindings.findChildViewById<MaterialButton>(rootView, 2131428717)
    if (multiButton == null) {
      val  missingId = rootView.getResources().getResourceName(multiButtonId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  vsSinglePurchaseCardId = 2131428937
        // A ViewStub stays in the tree only until it is inflated, after which it replaces itself.
        // This lookup finds it because it runs on the freshly inflated layout, before any stub has
        // been inflated.
        val vsSinglePurchaseCard = ViewBindings.findChildViewById<ViewStub>(rootView, 2131428937)
    if (vsSinglePurchaseCard == null) {
      val  missingId = rootView.getResources().getResourceName(vsSinglePurchaseCardId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  vsMultiRootId = 2131428960
        val vsMultiRoot = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131428960)
    if (vsMultiRoot == null) {
      val  missingId = rootView.getResources().getResourceName(vsMultiRootId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  ctiMultiId = 2131428961
        val ctiMulti = ViewBindings.findChildViewById<RecyclerView>(rootView, 2131428961)
    if (ctiMulti == null) {
      val  missingId = rootView.getResources().getResourceName(ctiMultiId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  packFeaturesId = 2131428962
        val packFeatures = ViewBindings.findChildViewById<TextView>(rootView, 2131428962)
    if (packFeatures == null) {
      val  missingId = rootView.getResources().getResourceName(packFeaturesId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  packTabLayoutId = 2131428978
        val packTabLayout = ViewBindings.findChildViewById<TabLayout>(rootView, 2131428978)
    if (packTabLayout == null) {
      val  missingId = rootView.getResources().getResourceName(packTabLayoutId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  vspcPackNameDescId = 2131428982
        // This ID is also the one used for the card's name description. Searched from rootView,
        // findChildViewById returns the match from the first child, in child order, whose subtree
        // holds the ID, so the layout's ordering decides which view comes back.
        val vspcPackNameDesc = ViewBindings.findChildViewById<TextView>(rootView, 2131428982)
    if (vspcPackNameDesc == null) {
      val  missingId = rootView.getResources().getResourceName(vspcPackNameDescId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  vspcIconId = 2131429029
        val vspcIcon = ViewBindings.findChildViewById<ImageView>(rootView, 2131429029)
    if (vspcIcon == null) {
      val  missingId = rootView.getResources().getResourceName(vspcIconId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  vspcTitleId = 2131429037
        // This shares its ID with the card's title lookup, and the same first-match-in-child-order
        // rule decides which view is returned.
        val vspcTitle = ViewBindings.findChildViewById<TextView>(rootView, 2131429037)
    if (vspcTitle == null) {
      val  missingId = rootView.getResources().getResourceName(vspcTitleId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  vpPurchaseId = 2131429156
        // This is the last required lookup for this layout; reaching the return below means every
        // root-level and card-level check has passed.
        val vpPurchase = ViewBindings.findChildViewById<ViewPager2>(rootView, 2131429156)
    if (vpPurchase == null) {
      val  missingId = rootView.getResources().getResourceName(vpPurchaseId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
    // Arguments are positional, so their order must match the JoltProBinding constructor exactly.
    // The root cast assumes the layout's top-level element is a NestedScrollView and throws
    // ClassCastException if it is not.
    return JoltProBinding((rootView as NestedScrollView), imageToShow, ivRecentMarker, drk,
        flMain, infoText, actionButton, llPacksText, loadingCardLayout, nrvMulti, multiText,
        secondaryButton, singlePurchaseCard, mcvMulti, multiButton, vsSinglePurchaseCard,
        vsMultiRoot, ctiMulti, packFeatures, packTabLayout, vpPurchase)
      }
      else -> {
    // Any non-zero bindingType lands here, so the stored activity must be a CategoriesActivity or
    // this cast throws before inflation.
    val activity = baseActivitiy as CategoriesActivity
    // This is a different layout resource from the first branch, inflated detached in the same
    // way; its lookups follow the same find-then-check pattern.
    val rootView = activity.getLayoutInflater().inflate(2131623986, null, false)
        val  floatingButtonId = 2131427470
        // This is the first of twelve required lookups for the categories layout, and the first
        // one that is missing aborts the call.
        val floatingButton = ViewBindings.findChildViewById<FloatingActionButton>(rootView, 2131427470)
    if (floatingButton == null) {
      val  missingId = rootView.getResources().getResourceName(floatingButtonId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  frameContainerId = 2131427493
        val frameContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, 2131427493)
    if (frameContainer == null) {
      val  missingId = rootView.getResources().getResourceName(frameContainerId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  previewImageId = 2131427794
        val previewImage = ViewBindings.findChildViewById<ImageView>(rootView, 2131427794)
    if (previewImage == null) {
      val  missingId = rootView.getResources().getResourceName(previewImageId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  cardViewId = 2131428209
        val cardView = ViewBindings.findChildViewById<CardView>(rootView, 2131428209)
    if (cardView == null) {
      val  missingId = rootView.getResources().getResourceName(cardViewId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  contentLayoutId = 2131428335
        val contentLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131428335)
    if (contentLayout == null) {
      val  missingId = rootView.getResources().getResourceName(contentLayoutId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  categoriesListId = 2131428358
        val categoriesList = ViewBindings.findChildViewById<RecyclerView>(rootView, 2131428358)
    if (categoriesList == null) {
      val  missingId = rootView.getResources().getResourceName(categoriesListId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  firstIconId = 2131428572
        val firstIcon = ViewBindings.findChildViewById<ImageView>(rootView, 2131428572)
    if (firstIcon == null) {
      val  missingId = rootView.getResources().getResourceName(firstIconId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  secondIconId = 2131428573
        val secondIcon = ViewBindings.findChildViewById<ImageView>(rootView, 2131428573)
    if (secondIcon == null) {
      val  missingId = rootView.getResources().getResourceName(secondIconId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  constraintRootId = 2131428597
        val constraintRoot = ViewBindings.findChildViewById<ConstraintLayout>(rootView, 2131428597)
    if (constraintRoot == null) {
      val  missingId = rootView.getResources().getResourceName(constraintRootId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  includedViewId = 2131429043
        // The included layout's root is fetched as a plain View and handed whole to
        // IncludedLayoutBinding.bind, which resolves that layout's children; unlike the purchase
        // card, those children are not looked up in this method.
        val includedView = ViewBindings.findChildViewById<View>(rootView, 2131429043)
    if (includedView == null) {
      val  missingId = rootView.getResources().getResourceName(includedViewId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val includedLayout = IncludedLayoutBinding.bind(includedView)
        val  playerContainerId = 2131429145
        val playerContainer = ViewBindings.findChildViewById<RelativeLayout>(rootView, 2131429145)
    if (playerContainer == null) {
      val  missingId = rootView.getResources().getResourceName(playerContainerId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
        val  playerViewId = 2131429149
        // PlayerView comes from the ExoPlayer UI library; this lookup only finds the view and
        // neither creates nor attaches a player.
        val playerView = ViewBindings.findChildViewById<PlayerView>(rootView, 2131429149)
    if (playerView == null) {
      val  missingId = rootView.getResources().getResourceName(playerViewId)
      throw NullPointerException((("Missing required view with ID: ") + missingId))
    }
    // The root cast requires the categories layout's top-level element to be a RelativeLayout. As
    // in the first branch, the arguments are positional and must follow the CategoriesBinding
    // constructor order.
    return CategoriesBinding((rootView as RelativeLayout), floatingButton, frameContainer,
        previewImage, contentLayout, categoriesList, includedLayout, playerContainer, playerView)
      }
    }
  }
}

/*
 * Runs the paid-plan screen: a feature pager that advances on its own, three tabs (subscriptions,
 * one-time products and a free pack), a referral card, and the Play Billing flow that sells and
 * restores products. onCreate builds the views and the BillingClient, starts its connection with
 * BillingCallbacks, and fills two product grids from the view model's products. A tapped product
 * goes to launchPurchaseFlow, and the library reports the result through purchasesUpdatedListener
 * into onPurchasesUpdated. That method hands each purchase to handlePurchase once
 * joltPurchaseHelper is ready, and a granted purchase ends in onPurchaseSuccess. restorePurchases
 * uses the same onPurchasesUpdated path with merchantRestore set to true.
 */
package com.zenvovo.phoneapp.ui.activities

import app.drive.tasks.DriveScreenInjector
import app.drive.tasks.BillingCallbacks
import app.callbacks2.ClickDispatcher
import app.contacts.callbacks.ActionCallback

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import jp.wasabeef.glide.transformations.BlurTransformation

import adapters.ProductAdapter
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import core.AppContextHolder as AppHolder
import app.ui.base.BaseActivity
import base.ProImages
import app.backup.DailyWorkerHelper as JoltOfferManager
import app.backup.GoogleDriveHelper as JoltProManager
import app.backup.JoltPurchaseHelper
import app.backup.PreferenceStore as PurchaseStateManager
import billing.UserSession
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayoutMediator
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.PurchaseFlowState
import com.zenvovo.phoneapp.ui.activities.referral.ReferralActivity
import databinding.ActivityJoltProPackagesBinding
import databinding.PromoCardBinding
import dialogs.ProPurchasedDialog
import fragments.JobFragment
import fragments.PartFragment
import fragments.PhotoFragment
import fragments.StorageFragment
import fragments.VideoFragment
import app.dialer.calls.AppUtils
import java.util.Timer
import kotlin.concurrent.timerTask
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.EventLogger
import utils.AnalyticsEvent
import utils.applySystemBarStyle
import utils.getPrefs
import utils.hide
import utils.log
import utils.logEvent
import utils.show
import utils.visibleIf
import app.dialer.viewmodel.PurchaseStateViewModel as ProPackagesViewModel

/**
 * Holds the screen's state: injected managers, the billing client, the pager timer and the
 * selected tab. The three lists it shares are the page fragments, which both the pager adapter and
 * the timer read, and the two product adapters, which both send taps to launchPurchaseFlow.
 */
class JoltProPackages : BaseActivity() {

    /** Hilt's place: the fields above are filled once, as soon as the activity has a context. */
    private var injected = false

    init {
        // The listener runs inside super.onCreate, so the lateinit managers are set before any
        // code after that call or any billing callback uses them.
        addOnContextAvailableListener { inject() }
    }

    override fun inject() {
        // A second context event must not inject a second time, so the flag makes this call run
        // once per activity instance.
        if (injected) return
        injected = true
        (generatedComponent() as DriveScreenInjector).injectJoltProPackages(this)
    }
    /**
     * Inflation happens on first access, which is the setContentView call in onCreate; NONE is
     * enough because only the main thread touches it.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityJoltProPackagesBinding.inflate(layoutInflater)
    }
    lateinit var billingClient: BillingClient
    /**
     * Created in onStart and cancelled in onStop, so it only runs while the screen is visible.
     */
    private var timer: Timer? = null
    /**
     * It starts at -1 so that the first selectTab(0, false) call is not skipped by the same-tab
     * check.
     */
    private var selectedTab = -1 // Track current tab
    /**
     * A ViewStub can be inflated only once, so a non-null value means the card already exists.
     */
    private var promoBinding: PromoCardBinding? = null
    // The purchase status card the billing states fill in.
    val layoutPurchaseStatusBinding get() = binding.notificationCard
    /**
     * Registered on the BillingClient builder, so results from the billing sheet arrive here with
     * merchantRestore set to false.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { result, purchases ->
        onPurchasesUpdated(result, purchases, false)
    }

    val viewModel: ProPackagesViewModel by viewModels()
    var scratchCount: Int = 0

    /**
     * Reading this before onCreate assigns it throws IllegalStateException; the fragments and the
     * header both depend on that assignment.
     */
    var imageToShow: Int by Delegates.notNull()

    /**
     * This adapter backs lifetimeList and receives the one-time (INAPP) products.
     */
    private val gridAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ProductAdapter { offer -> launchPurchaseFlow(offer) }
    }
    /**
     * This adapter backs subsList and receives the subscription products.
     */
    private val recommendedAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ProductAdapter { offer -> launchPurchaseFlow(offer) }
    }

    /**
     * These four are filled by inject() and are not initialized before the context-available
     * callback runs.
     */
    lateinit var joltProManager: JoltProManager
    lateinit var joltOfferManager: JoltOfferManager
    lateinit var joltPurchaseHelper: JoltPurchaseHelper
    lateinit var purchaseStateManager: PurchaseStateManager

    /** The Remote Config values that name the products on sale. */
    val joltRemoteConfig get() = JoltOfferManager

    /** Shown while the store's products are asked for; the product query's last answer closes it. */
    fun loadProductDetails() = showAdDialog()

    // --- UI LOGIC ---
    fun inflatePromoCard() {
        // A second call returns here instead of inflating the stub again, which would fail.
        if (promoBinding != null) return

        val promo = PromoCardBinding.bind(binding.promoStub.inflate())
        promoBinding = promo
        promo.actionButton.setOnClickListener { openReferral() }
    }

    fun selectTab(tabIndex: Int, analytics: Boolean) {
        // Tapping the tab that is already selected does nothing, and it also does not log the
        // analytics event a second time.
        if (selectedTab == tabIndex) return
        selectedTab = tabIndex

        // 1. Background Toggling
        binding.subsTab.background = if (selectedTab == 0) ContextCompat.getDrawable(this, 2131231824) else null
        binding.lifetimeTab.background = if (selectedTab == 1) ContextCompat.getDrawable(this, 2131231824) else null
        binding.freeTab.background = if (selectedTab == 2) ContextCompat.getDrawable(this, 2131231824) else null

        // 2. Visibility Toggling
        binding.subsLayout.hide()
        // All three layouts are hidden first, so exactly one is visible afterwards. An index
        // outside 0..2 leaves every layout hidden and no tab highlighted.
        binding.lifetimeLayout.hide()
        binding.freeLayout.hide()

        // 3. Selected layout & Analytics
        when (selectedTab) {
            0 -> {
                binding.subsLayout.show()
                if (analytics) EventLogger.log("TAB_SUBS")
            }

            1 -> {
                binding.lifetimeLayout.show()
                if (analytics) EventLogger.log("TAB_LIFETIME")
            }

            2 -> {
                binding.freeLayout.show()
                if (analytics) EventLogger.log("TAB_FREE")
            }
        }
    }

    /**
     * The referral button is switched to the same earn_scratch text that onCreate shows once
     * referral info exists.
     */
    fun openReferral() {
        logEvent(AnalyticsEvent("REFERRAL_FROM_PRO_PAGE"))
        binding.referralButton.text = getString(R.string.earn_scratch)
        val intent = Intent(this, ReferralActivity::class.java)
        startActivity(intent)
    }

    // --- FRAGMENTS ---
    var fragments: List<Fragment> = emptyList()

    // --- LIFECYCLE ---
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen-view event is logged on every creation, so it also fires again after a
        // recreation such as a rotation.
        logEvent(AnalyticsEvent("PRO_SCREEN"))

        setContentView(binding.root)

        // A guest sees the generic welcome text; a signed-in user sees a version that includes
        // their name.
        binding.welcomeText.text =
            if (UserSession.isGuest()) getString(R.string.welcome_offers) else
                getString(R.string.welcome_offers_user, UserSession.userName())


        // One image is chosen per creation and shared by the header and by the three fragments
        // that receive it under "IMAGE".
        imageToShow = ProImages.random()

        // The video and photo fragments get no arguments, so only the job, part and storage pages
        // receive the image.
        val jobFragment = JobFragment()
        jobFragment.arguments = Bundle().apply { putInt("IMAGE", imageToShow) }
        val partFragment = PartFragment()
        partFragment.arguments = Bundle().apply { putInt("IMAGE", imageToShow) }
        val videoFragment = VideoFragment()
        val photoFragment = PhotoFragment()
        val storageFragment = StorageFragment()
        storageFragment.arguments = Bundle().apply { putInt("IMAGE", imageToShow) }
        // The list order is the pager's page order, and its size is the page count used by both
        // the adapter and the timer.
        fragments = listOf(
            jobFragment, partFragment, videoFragment, photoFragment, storageFragment
        )

        // Content draws behind the system bars here, which is why the insets listener below pads
        // the root view.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        applySystemBarColors(binding.root, android.R.color.transparent, R.color.DarkBackground)
        applySystemBarStyle(window)

        // Pad the content by the system bars
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top and bottom padding change. The insets are returned unconsumed, so child
            // views still receive them.
            view.updatePadding(top = bars.top, bottom = bars.bottom)
            insets
        }

        // Both product grids use two columns.
        binding.subsList.apply {
            layoutManager = GridLayoutManager(this@JoltProPackages, 2)
            adapter = recommendedAdapter
        }
        binding.lifetimeList.apply {
            layoutManager = GridLayoutManager(this@JoltProPackages, 2)
            adapter = gridAdapter
        }

        // Notification card setup
        binding.notificationCard.apply {
            title.text = getString(R.string.daily_summary)
            subtitle.text = getString(2132083650)
            tag.show()
            tag.text = getString(R.string.time_am)
            card.setOnClickListener {
            }
        }

        // Referral setup
        binding.referralCard.visibleIf(AppUtils.remoteConfig().getBoolean("referral_enabled"))
        // No stored referral info shows the invite text; any stored info shows the earn-scratch
        // text instead.
        binding.referralButton.text =
            if (settings.getReferralInfo() == null) getString(R.string.refer_friends)
            else getString(R.string.earn_scratch)
        binding.referralButton.setOnClickListener {
            openReferral()
        }
        binding.restoreButton.setOnClickListener {
            restorePurchases()
        }

        // Navigation setup
        binding.closeButton.setOnClickListener { finish() }
        binding.backButton.setOnClickListener { finish() }

        // Blurred header image
        val blur = MultiTransformation(CenterCrop(), BlurTransformation())
        // CenterCrop runs before the blur in the MultiTransformation, so the image is cropped to
        // the view first and then blurred, and it fades in over the placeholder.
        Glide.with(this)
            .load(imageToShow)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(RequestOptions.bitmapTransform(blur))
            .into(binding.headerImage)

        val tabs = binding.tabLayout
        val viewPager = binding.viewPager

        viewPager.adapter = PurchasePagerAdapter(this)
        // The empty configuration callback leaves the tabs unlabelled; the mediator only keeps the
        // tab selection and the pager page in step.
        TabLayoutMediator(tabs, viewPager) { _, _ -> }.attach()

        // These three views are separate from tabLayout and switch the product sections, not the
        // pager pages.
        binding.subsTab.setOnClickListener { selectTab(0, true) }
        binding.lifetimeTab.setOnClickListener { selectTab(1, true) }
        binding.freeTab.setOnClickListener { selectTab(2, true) }

        // --- BILLING SETUP ---
        billingClient = BillingClient.newBuilder(this)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        // The dialog goes up before the connection starts, so the screen stays covered while the
        // store is reached. BillingCallbacks is the listener that receives the connection result.
        showAdDialog()
        billingClient.startConnection(BillingCallbacks(this))

        // Passing false opens the default tab without logging a tab event.
        selectTab(0, false)

        // Subscriptions fill the subscriptions tab, one-time products the lifetime tab.
        viewModel.products.observe(this) { products ->
            recommendedAdapter.submitList(products.filter { it.productType == BillingClient.ProductType.SUBS })
            // Products of any type other than SUBS or INAPP land in neither grid.
            gridAdapter.submitList(products.filter { it.productType == BillingClient.ProductType.INAPP })
        }

        viewModel.purchaseState.observe(this) { state ->
            when (state) {
                // Waiting states keep the dialog on screen, and every other state removes it.
                PurchaseFlowState.IN_PROGRESS, PurchaseFlowState.PENDING -> showAdDialog()
                PurchaseFlowState.IDLE, PurchaseFlowState.PURCHASED, PurchaseFlowState.FAILED -> dismissAdDialog()
                else -> dismissAdDialog()
            }
        }
        // Billing that cannot sell (set-up failed, no products) shows the promo card and, if so, the status card.
        viewModel.purchaseState.observe(this) { state -> ActionCallback(this, 4).invoke(state) }
        // The free tab's pack: an hour without ads for a watched rewarded ad.
        binding.freeLayout.setOnClickListener(ClickDispatcher(this, 2))
    }

    override fun onStart() {
        // An earlier timer is cancelled first, so repeated starts never leave two timers advancing
        // the pager.
        timer?.cancel()
        timer = null

        // Advance the feature pager every 3 seconds
        timer = Timer().apply {
            // TimerTask runs on a background thread, so the page change is posted to the UI
            // thread. With a 0 ms delay the first tick moves one page straight away, and then one
            // page moves every 3000 ms. With 5 pages, item 4 wraps to (4+1)%5 = 0.
            schedule(timerTask {
                runOnUiThread {
                    val pager = binding.viewPager
                    val count = fragments.size
                    if (count > 0) pager.currentItem = (pager.currentItem + 1) % count
                }
            }, 0L, 3000L)
        }

        super.onStart()
    }

    override fun onStop() {
        // Stopping here means that no page changes are posted while the activity is not visible.
        timer?.cancel()
        timer = null
        super.onStop()
    }

    /**
     * The state becomes PURCHASED, the token is written under is_user_purchased with a synchronous
     * commit, and then a success dialog is shown that the user cannot dismiss by going back or
     * tapping outside.
     */
    fun onPurchaseSuccess(token: String) {
        // 1. Update purchase state
        purchaseStateManager.update(PurchaseFlowState.PURCHASED)

        // 2. Mark Local Cache
        AppHolder.application?.let { context ->
            getPrefs(context).edit()?.putString("is_user_purchased", token)?.commit()
        }

        // 3. Show Success Screen
        val successDialog = ProPurchasedDialog()
        successDialog.isCancelable = false
        successDialog.show(
            supportFragmentManager,
            "pro_bought"
        )
    }

    // Restores existing subscriptions
    fun restorePurchases() {
        // Only subscriptions are queried, so one-time products are not found by a restore.
        showAdDialog()
        logEvent(AnalyticsEvent("RESTORE_CLICKED"))

        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { result, purchases ->
            onPurchasesUpdated(result, purchases, true)
        }
    }

    fun showToast(message: String) {
        // Calls that arrive after the activity is finishing or destroyed are dropped, and
        // runOnUiThread lets callers on any thread show the toast.
        if (isFinishing || isDestroyed) return

        runOnUiThread { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
    }

    fun onPurchasesUpdated(
        result: BillingResult,
        purchases: MutableList<Purchase>?,
        merchantRestore: Boolean
    ) {
        // Results that arrive after the activity is gone are ignored entirely.
        if (AppUtils.isActivityGone(this)) return


        // Block a restore that found no purchases
        if (merchantRestore && (purchases == null || purchases.isEmpty())) {
            dismissAdDialog()
            showToast(getString(R.string.restore_failed_try_again))
            return
        }

        when {
            // The state is set to PENDING, then processing waits for joltPurchaseHelper.whenReady.
            // Purchases are handled one after another in a lifecycleScope coroutine, so the
            // suspend acknowledgment stops if the activity is destroyed.
            result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null -> {
                purchaseStateManager.update(PurchaseFlowState.PENDING)
                joltPurchaseHelper.whenReady {
                    lifecycleScope.launch {
                        purchases.forEach { handlePurchase(it) }
                    }
                }
            }

            // A cancel only shows a toast and resets the state; nothing is granted.
            result.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> {
                showToast(getString(R.string.purchase_cancelled))
                purchaseStateManager.reset()
            }

            else -> {
                showToast(getString(R.string.something_went_wrong))
                purchaseStateManager.reset()
            }
        }
    }

    /**
     * This is called from either product grid. It sets the state to PENDING, opens the billing
     * sheet for one product, and handles only the immediate launch result here.
     */
    fun launchPurchaseFlow(offer: ProductDetails) {
        // 1. Flip state to PENDING
        purchaseStateManager.update(PurchaseFlowState.PENDING)
        log("Offers : ${offer.subscriptionOfferDetails}")

        // One-time products need no offer token. Subscriptions take the first offer the store
        // listed, so the order of offers decides which one is sold.
        val billingFlowParams = if (offer.productType == BillingClient.ProductType.INAPP) {
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(offer)
                .build()
        } else {
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(offer)
                .apply {
                    val offerToken = offer.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: ""
                    setOfferToken(offerToken)

                }.build()
        }

        val billingParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(billingFlowParams))
            .build()

        billingClient.launchBillingFlow(
            this,
            billingParams
        ).apply {
            // This code only tells whether the sheet could open. The purchase itself is reported
            // later through purchasesUpdatedListener, so OK needs no action here.
            when (this.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // Allow the onPurchasesUpdated autonomous flow to happen.
                }

                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    showToast(getString(R.string.purchase_cancelled))
                    purchaseStateManager.reset()
                }

                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                    // Unavailable billing and unavailable items each get their own message and put
                    // the state back to idle.
                    showToast(getString(2132082850))
                    purchaseStateManager.reset()
                }

                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                    showToast(getString(2132084576))
                    purchaseStateManager.reset()
                }

                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    showToast(getString(R.string.already_owned_restoring))
                    // An owned item is marked PURCHASED right away and then restored. The restore
                    // queries subscriptions only, so an owned one-time product finds nothing and
                    // ends in the restore-failed toast.
                    purchaseStateManager.update(PurchaseFlowState.PURCHASED)
                    restorePurchases()
                }

                else -> {
                    showToast(getString(R.string.something_went_wrong))
                    purchaseStateManager.reset()
                }
            }
        }
    }

    /**
     * Only purchases in the PURCHASED state are granted. Acknowledged ones are granted at once,
     * and the others are acknowledged first and then granted.
     */
    suspend fun handlePurchase(purchase: Purchase) {
        // 1. Safety Check: Only process states that are truly "Purchased"
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            // Any state other than PURCHASED or PENDING returns without changing the flow state.
            if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                // User might have paid offline or with cash.
                purchaseStateManager.update(PurchaseFlowState.PENDING)
            }
            return
        }

        // 2. Already acknowledged purchases need no acknowledgment
        if (purchase.isAcknowledged) {
            // A purchase that was already acknowledged skips the acknowledgment call and is
            // granted directly.
            onPurchaseSuccess(purchase.purchaseToken)
            return
        }

        // 3. Acknowledge the purchase
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)

        // The suspend acknowledgment runs on IO. Afterwards execution resumes on the
        // lifecycleScope's main dispatcher, so onPurchaseSuccess touches views and the fragment
        // manager on the main thread.
        withContext(Dispatchers.IO) {
            billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
        }

        // Grant entitlement
        onPurchaseSuccess(purchase.purchaseToken)
    }

    /**
     * This is an inner class so it can read the activity's fragments list. It returns those same
     * instances instead of creating new fragments for each position.
     */
    inner class PurchasePagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }
}

/*
 * Hosts the main screen once the intro is complete. onCreate either hands first-time users to
 * FirstLaunchActivity and finishes, or builds a NavHostFragment for nav_dialer. It then ties the
 * bottom tabs, header icons and drawer items to the navigation controller and to small listener
 * classes. It also loads the phonebook into the shared DialerViewModel and opens the Play purchase
 * connection. runStartupChecks later requests consent information and asks Play for update info.
 * Most members are public because those listener and callback classes receive this activity and
 * read or call them, so renaming one means changing its callers.
 */
package com.zenvovo.phoneapp.modules.dialer.activities

import android.app.role.RoleManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.activity.addCallback
import app.backup.BackupHelper
import app.backup.DailyWorkerHelper
import app.backup.GoogleDriveHelper
import app.backup.LocaleManager
import app.backup.PreferenceStore
import app.backup.JoltPurchaseHelper as WebserviceHelper
import app.callbacks2.ActionClickListener2
import app.callbacks2.ClickHandler
import app.callbacks3.ContactSupportMenuListener
import app.callbacks3.DialerReferralClickListener
import app.callbacks3.ListStyleMenuClickListener
import app.callbacks3.MultiViewClickListener
import app.callscreen.NotificationHelper
import app.contacts.callbacks.ContactsHelper
import app.dialer.viewmodel.DialerViewModel
import app.fragments.ClickActionDispatcher
import app.incall.ui.DrawerClickListener
import app.incall.ui.MenuClickListener
import app.incall.ui.PrimaryClickHandler
import app.ui.binding.MainActivityBinding
import com.google.firebase.auth.FirebaseAuth
import com.zenvovo.phoneapp.R
import javax.inject.Inject
import android.view.ViewStub
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.callbacks.PermissionConsentListener
import app.callbacks.WidgetConsentListener
import app.callbacks3.DialerDialogHandler
import biz.obretia.ctunesdialer.fragments.RecentTabFragment
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.zenvovo.phoneapp.ui.activities.JoltProPackages
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import databinding.LayoutPurchaseStatusBinding
import databinding.PromoCardBinding
import utils.showIf

/**
 * The launcher: a drawer around the four tabs (favourites, recents, contacts, groups) hosted by a
 * NavHostFragment, with the dialpad button, the header actions and the drawer items.
 */
class DialerActivityv2 : Hilt_DialerActivityv2() {

    /**
     * Filled by the Hilt-generated base class before onCreate; lateinit because injection comes
     * after construction.
     */
    @Inject
    lateinit var backupHelper: BackupHelper
    @Inject
    lateinit var contactsHelper: ContactsHelper
    @Inject
    lateinit var languageHelper: LocaleManager
    @Inject
    lateinit var notificationUtil: NotificationHelper
    /**
     * Typed through the import alias WebserviceHelper; onCreate opens its billing connection with
     * a PurchaseResultHandler.
     */
    @Inject
    lateinit var joltPurchaseHelper: WebserviceHelper
    @Inject
    lateinit var joltRemoteConfig: DailyWorkerHelper
    @Inject
    lateinit var googleDriveHelper: GoogleDriveHelper
    /**
     * Exposed to the callbacks as purchaseStateManager.
     */
    @Inject
    lateinit var adManager: PreferenceStore

    /**
     * Assigned in onCreate only after the intro check passes, so after the intro redirect any read
     * of it throws.
     */
    lateinit var binding: MainActivityBinding

    /**
     * Scoped to this activity, so everything asking for this activity's view models shares its
     * contacts, allContacts and loading values.
     */
    val contactsViewModel: DialerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first start goes through the intro (FirstLaunchActivity, then AppSetup, whose Done or the restore's Skip sets INTRO_SHOWN).
        if (!utils.getPrefs(this).getBoolean("INTRO_SHOWN", false)) {
            startActivity(Intent(this, com.zenvovo.phoneapp.ui.activities.FirstLaunchActivity::class.java))
            // Finishing before inflation leaves binding unset. onStart therefore looks up its view
            // by id and returns when it is absent.
            finish()
            return
        }
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs only on a fresh start. After recreation the FragmentManager restores the host and
        // its back stack, and adding a new host would replace that restored state.
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.nav_dialer)
            // commitNow rather than commit, so the host already exists when setting selectedItemId
            // below fires the tab listener, which reads the NavController at once.
            supportFragmentManager.beginTransaction()
                .replace(binding.frameLayout.id, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }

        // The tab items share their ids with the graph's destinations.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            if (getCurrentDestinationId() != item.itemId) {
                // Reselecting the current tab does nothing. Otherwise popUpTo clears what sits
                // above home_fragment while keeping home itself, and singleTop stops a second copy
                // of the same destination. Returning true marks the tapped item as selected.
                getNavController().navigate(item.itemId, null, NavOptions.Builder().setLaunchSingleTop(true).setPopUpTo(R.id.home_fragment, false).build())
            }
            true
        }
        // Setting the id runs the listener above, so an INITIAL_TAB extra holding a destination id
        // opens that tab. With the default, no navigation happens while home_fragment is already
        // current.
        binding.bottomNavigation.selectedItemId = intent.getIntExtra(INITIAL_TAB, R.id.home_fragment)
        // navigate without options pushes the dialpad over the current tab, so back returns to
        // that tab.
        binding.floatingButton.setOnClickListener { getNavController().navigate(R.id.dialerFragment) }

        binding.headerBinding.firstIcon.setOnClickListener(DrawerClickListener(this, 2))
        binding.headerBinding.thirdIcon.setOnClickListener(PrimaryClickHandler(this, 1))
        binding.headerBinding.fifthIcon.setOnClickListener(MenuClickListener(this, 1))
        updateFilterDot()
        setupDrawer()
        showBuyProCard()
        refreshContacts()
        // Only on a fresh start, because after recreation the intent is the same one and handling
        // it again would place the call or open the message a second time.
        if (savedInstanceState == null) handleReminderAction(intent)
        // The recent-calls settings (GroupCallsBy) ask for the recents to be reloaded with their new grouping.
        utils.getLocalBroadcastManager(this).registerReceiver(recentsUpdated, android.content.IntentFilter("RECENTS_UPDATED"))
        // The purchase check with Play: its result stores the Pro state, then the start-up checks run.
        joltPurchaseHelper.startConnection(app.callbacks3.PurchaseResultHandler(this, true))
        // A back press (the favourites' toolbar arrow sends one) while a tab's edit mode, the view model's loading flag, is on leaves that mode, as NotesActivity does.
        val leaveEditMode = onBackPressedDispatcher.addCallback(this, false) { contactsViewModel.loading.value = false }
        // The callback is enabled only while loading is true; otherwise back presses fall through
        // to navigation and the activity's default handling.
        contactsViewModel.loading.observe(this) { leaveEditMode.isEnabled = it }
    }

    /**
     * One property, so the same instance is registered in onCreate and unregistered in onDestroy.
     * Each RECENTS_UPDATED broadcast reloads the recents in the view model.
     */
    private val recentsUpdated = object : android.content.BroadcastReceiver() {
        override fun onReceive(context: android.content.Context, intent: Intent) = contactsViewModel.refreshRecent()
    }

    /** The tabs' background as TabsBackgroundActivity stores and previews it: the picture centre-cropped under the tint, else the plain colour. */
    override fun onStart() {
        super.onStart()
        // Not there when the first start went on to the intro.
        val view = findViewById<android.widget.ImageView>(R.id.tabs_background) ?: return
        // A null or empty value selects the colour branch below and hides the tint. Any other
        // value is handed to Glide as the picture.
        val background = settings.inner.getString("tabs_background", null)
        com.bumptech.glide.Glide.with(this).load(background).centerCrop().into(view)
        // Transparent behind a picture so the image shows through; otherwise the settings'
        // background colour fills the view.
        view.setBackgroundColor(getColor(if (background.isNullOrEmpty()) settings.backgroundColor() else R.color.transparent))
        requireViewById<View>(R.id.tabs_tint).showIf(!background.isNullOrEmpty())
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate.
        utils.getLocalBroadcastManager(this).unregisterReceiver(recentsUpdated)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A reminder action reaching the already running activity arrives here rather than through
        // onCreate; both paths share handleReminderAction.
        handleReminderAction(intent)
    }

    /** The call and message actions of a note reminder's notification (AlarmReceiver): the note's number is called or messaged. */
    fun handleReminderAction(intent: Intent) {
        // A normal launch carries no PHONE_NUMBER and returns here, which lets onCreate pass every
        // fresh intent.
        val number = intent.getStringExtra("PHONE_NUMBER") ?: return
        // Any other action returns before the cancel, leaving the notification shown. The cancel
        // uses NOTES_ID truncated to an int, with 0 when the extra is missing; a long id of
        // 4294967297 cancels notification 1.
        when (intent.action) {
            "REMINDER_ACTION_CALL" -> app.dialer.calls.AppUtils.makeCall(this, number)
            "REMINDER_ACTION_MESSAGE" -> app.dialer.calls.AppUtils.sendMessage(this, number)
            else -> return
        }
        // The reminder's notification, posted under the note id, goes once its action is taken.
        utils.ViewUtils.getNotificationManager(this).cancel(intent.getLongExtra("NOTES_ID", 0).toInt())
    }

    /** The drawer's header, holding the app-update card. */
    val drawerMenuBinding: app.ui.binding.DrawerHeaderBinding? by lazy(LazyThreadSafetyMode.NONE) {
        // NONE mode does no locking, so it assumes access from one thread. The first read inflates
        // drawer_header into the NavigationView and binds it; the value is null when the layout
        // has no nav_view.
        findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view)
            ?.let { app.ui.binding.DrawerHeaderBinding.bind(it.inflateHeaderView(R.layout.drawer_header)) }
    }

    private fun setupDrawer() {
        // Unlike the lookup in drawerMenuBinding, this throws when nav_view is missing.
        val drawer = requireViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view)
        drawer.setNavigationItemSelectedListener { item ->
            val view: View = drawer
            // Some entries close the drawer before acting and others leave that to their target.
            // Unmatched ids fall through, and every path returns true, which shows the item as
            // selected.
            when (item.itemId) {
                R.id.drawer_settings -> ClickHandler(this, 1).onClick(view)
                R.id.drawer_support -> { closeDrawer(); ContactSupportMenuListener(this).onMenuItemClick(item) }
                R.id.drawer_list_style -> { closeDrawer(); ListStyleMenuClickListener(this).onMenuItemClick(item) }
                R.id.drawer_call_filter -> { closeDrawer(); PrimaryClickHandler(this, 1).onClick(view) }
                R.id.drawer_notes -> ActionClickListener2(this, 1).onClick(view)
                R.id.drawer_voicemail -> ClickActionDispatcher(this, 2).onClick(view)
                R.id.drawer_subscriptions -> { closeDrawer(); MultiViewClickListener(this, 0).onClick(view) }
                R.id.drawer_referral -> DialerReferralClickListener(this).onClick(view)
                R.id.drawer_default_dialer -> { closeDrawer(); requestDialerRole() }
                R.id.drawer_personalize -> app.incall.ui.StatusClickListener(this, 1).onClick(view)
                R.id.drawer_call_status -> { closeDrawer(); app.calls.EditActionClickListener(this, 4).onClick(view) }
                R.id.drawer_rate -> app.incall.ui.ClickActionHandler(this, 2).onClick(view)
                R.id.drawer_privacy -> app.incall.ui.ClickActionRouter(this, 2).onClick(view)
                R.id.drawer_instagram -> { closeDrawer(); app.incall.ui.SecondaryClickHandler(this, 3).onClick(view) }
                R.id.drawer_facebook -> { closeDrawer(); app.incall.ui.SharedClickListener(this, 1).onClick(view) }
                R.id.drawer_whatsapp -> { closeDrawer(); app.incall.ui.ActionClickListener(this, 1).onClick(view) }
                R.id.drawer_profiles -> ui.clicks.ClickHandler(this, 2).onClick(view)
                R.id.drawer_tabs_background -> { closeDrawer(); startActivity(Intent(this, com.zenvovo.phoneapp.ui.activities.morecustomization.TabsBackgroundActivity::class.java)) }
                R.id.drawer_troubleshoot -> { closeDrawer(); startActivity(Intent(this, com.zenvovo.phoneapp.ui.activities.TroubleshootActivity::class.java)) }
                R.id.drawer_entertainment -> { closeDrawer(); startActivity(Intent(this, com.zenvovo.phoneapp.ui.activities.games.QuizAndGamesActivity::class.java)) }
                R.id.drawer_trial -> { closeDrawer(); startActivity(Intent(this, com.zenvovo.phoneapp.ui.activities.ExplainTrialAndPremium::class.java)) }
                R.id.drawer_customize_call_screen -> { closeDrawer(); startActivity(Intent(this, com.zenvovo.phoneapp.ui.activities.CustomizeCallScreenPage::class.java)) }
                R.id.drawer_backgrounds -> { closeDrawer(); startActivity(Intent(this, com.zenvovo.phoneapp.ui.activities.background.Backgrounds::class.java)) }
            }
            true
        }
    }

    /** Asks the system for the dialer role; the result comes back under request code 101. */
    fun requestDialerRole() {
        val roleManager = getSystemService(RoleManager::class.java)
        // No request is made when the role service is missing or the role is unavailable. It is
        // also skipped when this app already holds the role, so repeat calls then do nothing.
        if (roleManager != null && roleManager.isRoleAvailable(RoleManager.ROLE_DIALER) && !roleManager.isRoleHeld(RoleManager.ROLE_DIALER)) {
            startActivityForResult(roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER), 101)
        }
    }

    /** Leaves the current destination of the dialer's navigation graph. */
    /** The floating action button's action: the dialpad. */
    fun onActionButtonClick() = getNavController().navigate(R.id.dialerFragment)

    /**
     * navigateUp's Boolean result is dropped, so a caller cannot tell whether there was a
     * destination to leave.
     */
    fun navigateBack() {
        getNavController().navigateUp()
    }

    /**
     * Looks up the host on every call. The cast throws when the frame holds no NavHostFragment, as
     * before onCreate adds one.
     */
    fun getNavController(): NavController =
        (supportFragmentManager.findFragmentById(binding.frameLayout.id) as NavHostFragment).navController

    /**
     * Null while the controller has no current destination.
     */
    fun getCurrentDestinationId(): Int? = getNavController().currentDestination?.id

    fun getAuthHelper(): FirebaseAuth = FirebaseAuth.getInstance()

    fun closeDrawer() {
        binding.drawer.closeDrawer(GravityCompat.START)
    }

    /**
     * Closes the drawer, the only overlay this method handles.
     */
    fun closeOverlays() {
        closeDrawer()
    }

    /** Reloads the phonebook into the shared view model, where search and the tabs read it. */
    fun refreshContacts() {
        // Both LiveData receive the same list instance. Assigning value calls setValue, which
        // throws off the main thread, so the callback must run there.
        contactsHelper.getContacts { contacts ->
            contactsViewModel.allContacts.value = contacts
            contactsViewModel.contacts.value = contacts
        }
    }

    /**
     * Example: an unset FILTER_CALLS reads -1 and leaves the icon unselected; any stored value,
     * including 0, selects it.
     */
    fun updateFilterDot() {
        // The filter icon shows as selected while a filter other than "all calls" is set.
        binding.headerBinding.thirdIcon.isSelected = settings.inner.getInt("FILTER_CALLS", -1) != -1
    }

    // ---- consent, purchase state and in-app update: what the dialer's callbacks (app.callbacks*) read ----

    /** The settings store and the purchase-state holder (injected as adManager) under the callbacks' names. */
    val joltPreference: JoltPreference get() = settings
    val purchaseStateManager: PreferenceStore get() = adManager

    /** Set while a consent check is under way; a purchase result clears it. */
    var consentRequested = false
    /**
     * Looked up from UserMessagingPlatform on every read, not cached.
     */
    val consentInformation: ConsentInformation get() = UserMessagingPlatform.getConsentInformation(this)
    /**
     * lateinit, so reading it before a form has loaded throws.
     */
    lateinit var consentForm: ConsentForm

    /**
     * The manager is built from updateManagerFactory on the first value read, so a test can swap
     * the factory before then.
     */
    val appUpdateManager: Lazy<AppUpdateManager> = lazy { updateManagerFactory(this) }
    /**
     * Registered in a property initializer, before the activity starts, as
     * registerForActivityResult requires; its result callback is empty.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }

    /** The purchase-status card (stub vs_single_purchase_card), inflated by [inflatePromoCard]. */
    lateinit var layoutPurchaseStatusBinding: LayoutPurchaseStatusBinding
    /** The call-status migration card, when one is shown. */
    var uiBinding: PromoCardBinding? = null

    /** Loads the consent form; PermissionConsentListener keeps it and shows it when consent is required. */
    fun requestConsentForm() {
        // The trailing lambda is the failure listener and clears consentRequested; success goes to
        // PermissionConsentListener.
        UserMessagingPlatform.loadConsentForm(this, PermissionConsentListener(this)) { consentRequested = false }
    }

    /** The checks run at start and after a purchase check: consent information, then an available update. */
    fun runStartupChecks() {
        // Set before the request. The failure lambda clears it, and success goes to
        // WidgetConsentListener.
        consentRequested = true
        consentInformation.requestConsentInfoUpdate(this, ConsentRequestParameters.Builder().build(),
            WidgetConsentListener(this)) { consentRequested = false }
        // The info resumes an update under way and shows the drawer's update card when one is available.
        appUpdateManager.value.appUpdateInfo.addOnSuccessListener { DialerDialogHandler(this, 0).invoke(it); app.ui.callbacks.UiCallback(this, 2).invoke(it) }
    }

    fun inflatePromoCard() {
        // A ViewStub can inflate only once because it removes itself from the hierarchy, so later
        // calls return here.
        if (::layoutPurchaseStatusBinding.isInitialized) return
        val stub = requireViewById<ViewStub>(R.id.vs_single_purchase_card)
        // The layout is set in code before inflating, so it applies whatever the stub declares.
        stub.layoutResource = R.layout.layout_purchase_status
        layoutPurchaseStatusBinding = LayoutPurchaseStatusBinding.bind(stub.inflate())
    }

    fun hideLoading() = dismissAdDialog()

    /** After the notification permission's answer (ActionListener): the status card is shown. */
    fun updateNotificationCard() = inflatePromoCard()

    /** The home page's buy-Pro card (its root and its don't-show-again box), while one is shown. */
    class BuyProCard(val card: View, val dontShow: android.widget.CheckBox)

    /**
     * Null until showBuyProCard inflates the card.
     */
    var buyProBinding: BuyProCard? = null

    /** Shows the buy-Pro card to users without Pro unless it was dismissed today or for good; then the banner takes its place. */
    fun showBuyProCard() {
        // Any non-empty is_user_purchased value counts as Pro, and then neither the card nor the
        // banner is shown.
        if (!settings.inner.getString("is_user_purchased", "").isNullOrEmpty()) return
        // A permanent dismissal shows the banner instead. So does a false stored under today's
        // key, can_show_pro_home_ followed by the date formatted dd MMM yyyy. A new day gives a
        // new key whose default true brings the card back.
        if (settings.inner.getBoolean("dont_show_this_again", false) ||
            !settings.inner.getBoolean("can_show_pro_home_" + utils.formatDate(System.currentTimeMillis(), "dd MMM yyyy"), true)) return loadBannerAd()
        // A ViewStub inflates only once, and this runs from onCreate, so each activity instance
        // gets at most one card.
        val card = requireViewById<ViewStub>(R.id.stub_pro_card).inflate()
        buyProBinding = BuyProCard(card, card.requireViewById(R.id.dont_show_again))
        card.requireViewById<View>(R.id.buy_pro).setOnClickListener(app.callbacks3.ViewClickHandler(this, 0))
        card.requireViewById<View>(R.id.dismiss_pro_card).setOnClickListener(app.dialer.dialogs.DialpadClickListener(this, 1))
    }

    /** Set when the app's system settings were opened from a dialog. */
    var openedAppSettings = false

    fun prefs(): JoltPreference = settings

    /** The banner under the tabs, loaded once for users who see ads. */
    var bannerAd: com.google.android.gms.ads.AdView? = null

    fun loadBannerAd() {
        // Returns when a banner already exists or when TrialManager reports no paywall, so the
        // banner stub is never inflated twice.
        if (bannerAd != null || !app.backup.TrialManager.shouldShowPaywall()) return
        val container = binding.stubBanner.inflate() as android.view.ViewGroup
        bannerAd = com.google.android.gms.ads.AdView(this).apply {
            // The ad unit id is read from remote config each time a banner is built.
            adUnitId = helpers.RemoteConfig.getRemoteConfig().getString("banner_for_some_places")
            setAdSize(app.helpers2.AdSizeHelper.getAdSize(this@DialerActivityv2))
            container.addView(this)
            loadAd(com.google.android.gms.ads.AdRequest.Builder().build())
        }
    }

    fun refreshBackup() = backupHelper.rescheduleBackup()

    /** Opens the Pro packages screen, where the purchase is made ([fromPromo]: asked from the promo card). */
    fun startPurchaseFlow(fromPromo: Boolean) {
        startActivity(Intent(this, JoltProPackages::class.java))
    }

    /** The recents tab, the graph's start destination, as the navigation host holds it. */
    fun recentsFragment(): RecentTabFragment =
        (supportFragmentManager.findFragmentById(binding.frameLayout.id) as NavHostFragment)
            .childFragmentManager.fragments.first { it is RecentTabFragment } as RecentTabFragment

    companion object {
        /**
         * Extra holding the destination id of the tab selected first; when absent, home_fragment
         * is used.
         */
        const val INITIAL_TAB = "INITIAL_TAB"

        /** Makes the screen's in-app update manager (Play's); a test hands in the library's FakeAppUpdateManager. */
        var updateManagerFactory: (android.content.Context) -> AppUpdateManager = { AppUpdateManagerFactory.create(it) }

        /** Starts the immediate in-app update flow for [info]. */
        fun requestInAppUpdate(info: AppUpdateInfo, activity: DialerActivityv2) {
            // Results come back through permissionLauncher, whose callback is empty. IMMEDIATE is
            // Play's full-screen flow, which holds the user until the update finishes.
            activity.appUpdateManager.value.startUpdateFlowForResult(info, activity.permissionLauncher,
                AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
        }
    }
}

/*
 * Screen that lists call profiles in a two-column grid and opens dialogs to activate, delete, edit
 * or pin them. onCreate wires the views, ties LiveData observers on the profile dao's full and
 * active lists to this activity, and starts background setup of default profiles and rules. The
 * observer and listener classes call back into this activity. The fields profile and editedProfile
 * are the state that the dialog and event methods read, and each of those methods does nothing
 * while its field is null. A pinned shortcut carries a profile as JSON under
 * ApiConstants.ACTION_OPEN_PROFILE, and handleIntent turns it back into the stored profile and its
 * dialog.
 */
package com.zenvovo.phoneapp.modules.welvitro.activities

import app.callbacks2.CallbackScreenInjector

import app.diff.ProfileAdapter
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks2.ActionClickListener
import app.callbacks2.AdLoadFailureListener
import app.callbacks2.ChoiceClickListener
import app.ui.base.BaseActivity
import app.callbacks2.ClickDispatcher
import app.callbacks2.DialogClickListener
import app.callbacks2.DialogClickListener2
import app.callbacks2.DialogConfigurator
import app.callbacks2.NavigationClickListener
import app.callbacks2.ProfileDialogAction
import app.callbacks2.ProfileDialogConfigurator
import app.callbacks2.ProfileListObserver
import app.dialer.dialogs.ProfileDialogLambda
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.zenvovo.phoneapp.modules.welvitro.db.WelviTroDb
import com.zenvovo.phoneapp.modules.welvitro.db.initWelviTroRulesCoroutine
import com.zenvovo.phoneapp.modules.welvitro.db.initWelviTroCoroutine
import constants.ApiConstants
import databinding.ActivityManageProfileBinding
import app.ui.binding.PromptItemBinding
import utils.show
import utils.showIf
import utils.showToast
import app.dao.NoteSearchHandler
import app.dao.ProfileDialogHandler
import androidx.viewbinding.ViewBinding as ProfileListUi
import app.backup.TrialManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.logError
import call.settings.Profile
import app.ui.sounds.IssueItem
import com.zenvovo.phoneapp.modules.welvitro.db.getProfiles
import com.zenvovo.phoneapp.modules.welvitro.db.getActiveProfiles
import app.ui.callbacks2.DialogConfigurator as OverlayPermissionDialogConfigurator
import app.callprofile.ProfileRepo
import profilesheet.ProfileCategorySheet.ProfileEvent
import profilesheet.ProfileCategorySheet.ProfileEventListener
import app.helpers2.AdSizeHelper
import helpers.RemoteConfig
import utils.logAnalytics

/**
 * Implements ProfileEventListener so that a profile sheet can report its events through
 * onEventSelected.
 */
@Suppress("DEPRECATION")
class ManageProfileActivity : BaseActivity(), ProfileEventListener {

    /** Hilt's place: the fields above are filled once, as soon as the activity has a context. */
    private var injected = false

    /**
     * Registers injection to run once the activity's context is available, so the lateinit
     * dependencies can be filled before they are used.
     */
    init {
        addOnContextAvailableListener { inject() }
    }

    /**
     * The injected flag lets the component's injectManageProfileActivity run a single time, even
     * when inject is reached more than once.
     */
    override fun inject() {
        if (injected) return
        injected = true
        (generatedComponent() as CallbackScreenInjector).injectManageProfileActivity(this)
    }
    lateinit var joltRingtoneHelper: app.backup.PhoneHelper
    /**
     * Set first in onCreate, and every other view access needs it, setDeleteMenuItemVisible and
     * refreshIssues included; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var ui: ActivityManageProfileBinding
    /**
     * Bound from the inflated issues stub in onCreate; refreshIssues reads it from onResume, which
     * always follows onCreate.
     */
    lateinit var issueUi: PromptItemBinding
    var listUi: ProfileListUi? = null
    /**
     * Read by refreshIssues and by showConfirmDialog(true); while it is null, the ringer issue is
     * never added and the accept dialog is not shown.
     */
    var editedProfile: Profile? = null
    /**
     * The profile that the dialogs and onEventSelected act on; handleIntent replaces it with the
     * stored copy fetched by id.
     */
    var profile: Profile? = null
    val layoutManager = GridLayoutManager(this, 2)
    var profileAdapter: ProfileAdapter? = null
    /**
     * Rebuilt from empty on each refreshIssues call, and the order of the adds decides which issue
     * is shown in detail.
     */
    val issues = ArrayList<IssueItem>()
    var isLoaded = false
    /**
     * Created at most once, in onCreate, and only when TrialManager.shouldShowPaywall() is true;
     * otherwise it stays null.
     */
    var adView: AdView? = null
    companion object {
        const val REQUEST_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ui = ActivityManageProfileBinding.inflate(layoutInflater)
        setContentView(ui.root)


        // log analytics
        intent?.extras?.getString("SOURCE", null)?.let { logAnalytics(it) }
        Glide.with(this).load(2131231502).into(ui.headerImage)
        // Logs the screen view after any SOURCE extra from the caller has been logged.
        logAnalytics("SV_MANAGE_PROFILE")


        ui.toolbarLayout.toolbar.apply {
            title = getString(2132083939)
            inflateMenu(2131755021)
            setOnMenuItemClickListener { onOptionsItemSelected(it) }
            // Must come after inflateMenu, because it reads item 0 of the menu, and on an empty
            // menu that read would throw.
            setDeleteMenuItemVisible(true)
            setNavigationIcon(2131231277)
            setNavigationOnClickListener(
                DialogClickListener(
                    this@ManageProfileActivity, 0
                )
            )
        }


        ui.addButton.setOnClickListener(ChoiceClickListener(this, 0))

        ui.profilesRecyclerView.layoutManager = layoutManager


        // ViewStub.inflate works only once, so issueUi keeps the inflated panel for later
        // refreshes.
        issueUi = PromptItemBinding.bind(ui.issuesStub.inflate())
        issueUi.fixButton.setOnClickListener(ClickDispatcher(this, 0))


        // Both observers stop when this activity is destroyed; changes to the full list go to
        // ProfileListObserver and changes to the active list go to ProfileDialogLambda with code
        // 1.
        WelviTroDb.getDatabase(this).getProfileDao().getProfiles().observe(this, ProfileListObserver(this))

        WelviTroDb.getDatabase(this).getProfileDao().getActiveProfiles().observe(this, ProfileDialogLambda(this, 1))

        ui.secondaryActionText.setOnClickListener(NavigationClickListener(this, 0))
        ui.actionIcon.setOnClickListener(ActionClickListener(this, 0))

        // Handles the launching intent here; later intents for the same instance arrive through
        // onNewIntent.
        handleIntent(intent)
        WelviTroDb.refreshProfiles(this)

        //initialize default call management rules
        try {
            // Default profiles and rules are set up on two separate IO coroutines that run
            // alongside each other and alongside the rest of onCreate, so neither is sure to be
            // done when the observers first deliver.
            CoroutineScope(Dispatchers.IO).launch {
                initWelviTroCoroutine(this@ManageProfileActivity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            CoroutineScope(Dispatchers.IO).launch {
                initWelviTroRulesCoroutine(this@ManageProfileActivity)
            }
            // Runs right after the rules coroutine is launched, not after that coroutine finishes.
            WelviTroDb.updateActiveProfileStatus(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        ui.primaryActionText.setOnClickListener(DialogClickListener2(this, 0))

        try {
            intent?.extras?.getString("openingFor")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // inflate banner
        if (TrialManager.shouldShowPaywall()) {
            if (adView == null) {
                adView = AdView(this)
                // The ad unit id is read from the remote config key banner_for_some_places.
                adView?.adUnitId = RemoteConfig.getRemoteConfig()
                    .getString(
                        "banner_for_some_places"
                    )
                adView?.adListener = AdLoadFailureListener()
                ui.adViewContainer.addView(adView)
                // The unit id and the size are both set before loadAd below, because the Mobile
                // Ads SDK needs them before a request.
                adView?.setAdSize(AdSizeHelper.getAdSize(this))
            }

            try {
                val request = AdRequest.Builder().build()
                // Load failures that happen after the request is sent go to AdLoadFailureListener;
                // this catch covers only exceptions thrown by the call itself.
                adView?.loadAd(request)
            } catch (e: Exception) {
                logError(e, "BannerLoadingError")
            }

            // The container is shown whenever the paywall check passes, even if the load failed.
            ui.adViewContainer.show()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // When a shortcut is tapped while this instance is reused, the new intent goes through the
        // same handling as the launching one.
        handleIntent(intent)
    }

    /**
     * Picks one of three dialogs. An active profile goes to showConfirmDialog(false). An inactive
     * time_custom profile whose activeUntil has passed gets ProfileDialogHandler. Any other
     * inactive profile gets ProfileDialogConfigurator. Example: with activeUntil 1000 and a
     * current time of 2000, the handler branch runs; with activeUntil 3000, the configurator
     * branch runs.
     */
    fun showProfileDialog() {
        profile?.let {
            if (it.isActive) {
                showConfirmDialog(false)
                return
            }
            if (it.timeType == "time_custom" && System.currentTimeMillis() > it.activeUntil) {
                // Not cancelable, so neither the back key nor an outside tap dismisses it; only
                // the actions that the configurator adds can close it.
                MaterialAlertDialogBuilder(this, 2132148731).apply {
                    setCancelable(false)
                    ProfileDialogHandler(this@ManageProfileActivity, it, 1).invoke(this)
                }.create().show()
            } else {
                profile?.let { latest ->
                    MaterialAlertDialogBuilder(this, 2132148731).apply {
                        setCancelable(false)
                        ProfileDialogConfigurator(this@ManageProfileActivity, latest, it).invoke(this)
                    }.create().show()
                }
            }
        }
    }

    fun showOverlayPermissionDialog() {
        // Returns early when RemoteConfig.canDrawOverlays reports true, so the prompt appears only
        // while that check fails.
        if (RemoteConfig.canDrawOverlays(this@ManageProfileActivity)) return

        MaterialAlertDialogBuilder(this, 2132148731).apply {
            setCancelable(false)
            OverlayPermissionDialogConfigurator(this@ManageProfileActivity, 2).invoke(this)
        }.create().show()

    }

    /**
     * isAccept picks both the profile and the configurator: true uses editedProfile with
     * DialogConfigurator, and false uses profile with NoteSearchHandler. If the chosen field is
     * null, no dialog is shown.
     */
    fun showConfirmDialog(isAccept: Boolean) {
        if (isAccept) {
            editedProfile?.let {
                MaterialAlertDialogBuilder(this, 2132148731).apply {
                    setCancelable(false)
                    DialogConfigurator(this@ManageProfileActivity, it, 0).invoke(this)
                }.create().show()
            }
        } else {
            profile?.let {
                MaterialAlertDialogBuilder(this, 2132148731).apply {
                    setCancelable(false)
                    NoteSearchHandler(1, this@ManageProfileActivity, it).invoke(this)
                }.create().show()
            }

        }
    }

    fun handleIntent(intent: Intent?) {
        // Only intents with ACTION_OPEN_PROFILE and a profile JSON extra are handled. The parsed
        // object serves only for its id. The dialog shows the stored copy from ProfileRepo, so an
        // id with no stored match leaves profile unchanged and shows nothing.
        if (intent != null && intent.action == ApiConstants.ACTION_OPEN_PROFILE) {
            try {
                val profileJson = intent.extras?.getString("profile")
                if (profileJson != null) {
                    // Gson returns null for a JSON null and throws JsonSyntaxException on
                    // malformed text, and the catch below handles that exception.
                    val profile = Gson().fromJson(profileJson, Profile::class.java)

                    profile?.let {
                        // lifecycleScope cancels the lookup if the activity is destroyed, and the
                        // main dispatcher keeps the profile field and the dialog on the UI thread.
                        lifecycleScope.launch(Dispatchers.Main) {
                            val profileRepo = ProfileRepo()
                            val profileById =
                                profileRepo.getProfileById(this@ManageProfileActivity, it.id)
                            if (profileById != null) {
                                this@ManageProfileActivity.profile = profileById
                                showProfileDialog()
                            }
                        }
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Toolbar navigation clicks go to the DialogClickListener set in onCreate, not here; this
        // branch finishes the screen for a home item that arrives by another path.
        if (item.itemId == android.R.id.home) finish()
        // The toolbar's help item opens the questions and answers about call profiles.
        if (item.itemId == com.zenvovo.phoneapp.R.id.manage_call_help) startActivity(Intent(this, ManageCallHelpActivity::class.java))
        return super.onOptionsItemSelected(item)
    }

    fun setDeleteMenuItemVisible(visible: Boolean = false) {
        // Toggles the first menu item, whichever it is, and the default false hides it.
        ui.toolbarLayout.toolbar.menu.getItem(0).isVisible = visible
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the screen returns to the front, so after the user grants a permission in
        // system settings and comes back, the panel is updated.
        refreshIssues()
    }

    /**
     * Verifies critical permissions
     */

    fun refreshIssues() {
        issues.clear()
        // The ringer issue needs both the system-sound setting and an edited profile whose action
        // is action_manage_ringing.
        if (settings.useSystemSoundSettings()) {
            if (editedProfile?.action == "action_manage_ringing") {
                issues.add(IssueItem("RINGER_SYSTEM", 2132084138, 2132083949, 2131231594, 2132083643))
            }
        }
        // Settings.System.canWrite tells whether this app may modify system settings; without that
        // right, the WRITE_SETTINGS issue is added.
        if (!Settings.System.canWrite(this)) {
            issues.add(IssueItem("WRITE_SETTINGS", 2132084246, 2132084741, 2131231759, 2132082762))
        }
        if (issues.isNotEmpty()) {
            // only the first pending issue is shown in detail
            val issue = issues.first()
            issueUi.issueItem.title.text = getString(issue.titleRes)
            issueUi.issueItem.subtitle.text = getString(issue.subtitleRes)
            issueUi.issueItem.icon.setImageResource(issue.issueIconRes)
            issueUi.fixButton.text = getString(issue.settingsButtonTitleRes)
            // One issue uses a fixed string; otherwise the count is formatted in, so two issues
            // pass 2 as the argument.
            issueUi.issueCount.text =
                if (issues.size == 1) getString(2132084200) else getString(2132083532, issues.size)
        }
        // The panel is hidden when the list is empty, so text from an earlier refresh is never
        // visible.
        issueUi.issuesLayout.showIf(issues.isNotEmpty())
    }

    /**
     * Every branch acts on profile, so no event does anything while profile is null.
     */
    override fun onEventSelected(profileEvent: ProfileEvent) {
        when (profileEvent) {
            is ProfileEvent.ActivateEvent -> showProfileDialog()
            is ProfileEvent.DeleteEvent -> {
                profile?.let {
                    MaterialAlertDialogBuilder(this, 2132148731).apply {
                        setCancelable(false)
                        ProfileDialogAction(0, this@ManageProfileActivity, it).invoke(this)
                    }.create().show()
                }
            }
            is ProfileEvent.EditEvent -> {

                profile?.let {

                    val intent = Intent(this, EditProfileActivity::class.java)
                    // For this putExtra to compile, Profile must be Parcelable or Serializable.
                    intent.putExtra("profile", it)
                    startActivity(intent)
                }

            }
            is ProfileEvent.ShortcutEvent -> {
                profile?.let {
                    // ShortcutManager exists from API 25, but pinning needs API 26. The toast
                    // appears only on API 26 or higher when the launcher cannot pin; below 26,
                    // this event has no effect.
                    val shortcutManager = if (Build.VERSION.SDK_INT >= 25) {
                        this.getSystemService(ShortcutManager::class.java)
                    } else {
                        null
                    }

                    if (Build.VERSION.SDK_INT >= 26 && shortcutManager != null) {
                        if (shortcutManager.isRequestPinShortcutSupported) {
                            // The profile id, as a string, becomes the shortcut id.
                            val pinShortcutInfo = ShortcutInfo.Builder(this, it.id.toString())
                                .setShortLabel(it.name)
                                .setLongLabel(getString(2132082735))

                            val shortcutDrawable = it.getIconDrawable(this)

                            // the shortcut reopens this screen with the profile as JSON
                            val intent = Intent(this, ManageProfileActivity::class.java)
                            intent.action = ApiConstants.ACTION_OPEN_PROFILE

                            // The whole profile is serialised, and handleIntent reads back only
                            // its id.
                            val profileJson = Gson().toJson(it)
                            intent.putExtra("profile", profileJson)


                            val pinShortcutInfoBuilder = pinShortcutInfo.setIntent(intent)

                            if (shortcutDrawable != null) {
                                val shortcutBitmap = if (shortcutDrawable is BitmapDrawable && shortcutDrawable.bitmap != null) {
                                    // If the drawable is already a BitmapDrawable and has a non-null bitmap, use it directly.
                                    shortcutDrawable.bitmap
                                } else {
                                    // If the drawable is another type or has null bitmap, create a bitmap and draw the drawable onto it.
                                    val bitmap = if (shortcutDrawable.intrinsicWidth > 0 && shortcutDrawable.intrinsicHeight > 0) {
                                        // A drawable without an intrinsic size reports a
                                        // non-positive width or height, so it gets a 1×1 bitmap
                                        // instead, because createBitmap rejects non-positive
                                        // sizes.
                                        Bitmap.createBitmap(
                                            shortcutDrawable.intrinsicWidth,
                                            shortcutDrawable.intrinsicHeight,
                                            Bitmap.Config.ARGB_8888
                                        )
                                    } else {
                                        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                                    }
                                    val canvas = Canvas(bitmap)
                                    // The bounds must match the canvas, or draw paints into
                                    // whatever bounds the drawable already had.
                                    shortcutDrawable.setBounds(0, 0, canvas.width, canvas.height)
                                    shortcutDrawable.draw(canvas)
                                    bitmap
                                }
                                // Without a drawable, the shortcut is built with no icon set.
                                pinShortcutInfoBuilder.setIcon(Icon.createWithBitmap(shortcutBitmap))
                            }

                            val pinShortcutInfo1 = pinShortcutInfoBuilder.build()
                            // Logged before the request, so it counts pin requests and not pins
                            // the user confirmed.
                            logAnalytics("CallProfileShortcutCreated")
                            // With a null callback, the app is not told whether the user accepted
                            // the pin.
                            shortcutManager.requestPinShortcut(pinShortcutInfo1, null)
                        } else {
                            this.showToast(getString(2132084268))
                        }
                    }
                }
            }
        }
    }
}

// The issue panel's views and the issue's resources under the names this screen reads.
private val PromptItemBinding.fixButton get() = actionButton
private val PromptItemBinding.issueCount get() = labelText
private val PromptItemBinding.issuesLayout get() = rowLayout
private val PromptItemBinding.issueItem get() = itemBinding
private val app.ui.binding.ActionItemBinding.title get() = titleText
private val app.ui.binding.ActionItemBinding.subtitle get() = descriptionText
private val app.ui.binding.ActionItemBinding.icon get() = iconView
/**
 * refreshIssues treats title, message, icon and btnText as resource ids and passes them to
 * getString and setImageResource.
 */
private val IssueItem.titleRes get() = title
private val IssueItem.subtitleRes get() = message
private val IssueItem.issueIconRes get() = icon
private val IssueItem.settingsButtonTitleRes get() = btnText

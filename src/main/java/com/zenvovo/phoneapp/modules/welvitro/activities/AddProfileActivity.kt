/*
 * A form for creating a sound profile: onCreate inflates the form, picks a starting ringtone URI,
 * sets up the toolbar, icon dialog, click listeners and volume seek bar, then fills the issues
 * card. The issues list is rebuilt in both onCreate and onResume, so changes made in system
 * settings show up on return. The ringtone picker result arrives in onActivityResult and is shown
 * through updateRingtoneUi, and an icon dialog selection replaces iconID and the shown image.
 * Because ui and issueUi are lateinit, they must be bound in onCreate before updateRingtoneUi,
 * resetDates or updateIssues run.
 */
package com.zenvovo.phoneapp.modules.welvitro.activities

import app.callbacks2.CallbackEditorInjector

import android.content.Intent
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.callbacks2.ActionClickListener2
import app.ui.base.BaseActivity
import app.callbacks2.ClickHandler
import app.callbacks2.DispatchClickListener
import app.callbacks2.MenuClickListener
import app.callbacks2.SettingsClickListener
import app.incall.ui.ClickActionHandler
import app.incall.ui.ClickActionRouter
import app.incall.ui.SwitchClickListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.welvitro.db.WelviTroDb
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment
import core.AppContextHolder
import app.ui.binding.ProfileIssuesCardBinding
import app.ui.binding.ProfileFormBinding
import com.maltaisn.icondialog.filter.DefaultIconFilter
import app.fragments.ClickActionDispatcher
import com.maltaisn.icondialog.IconDialog
import com.maltaisn.icondialog.IconDialogSettings
import com.maltaisn.icondialog.data.Icon as IconItem
import app.ui.sounds.IssueItem
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject
import listeners.IssueClickListener
import utils.logMessage
import app.backup.PhoneHelper
import utils.audioManager
import utils.defaultUri
import utils.fallbackRingtoneUri
import utils.logDebug
import utils.setVisible

class AddProfileActivity : BaseActivity(), IconDialog.Callback {

    /** Hilt's place: the fields above are filled once, as soon as the activity has a context. */
    private var injected = false

    /**
     * Registering in init makes inject run as soon as a context exists, before the onCreate body
     * reads joltRingtoneHelper.
     */
    init {
        addOnContextAvailableListener { inject() }
    }

    override fun inject() {
        // The flag makes repeat calls return without injecting a second time.
        if (injected) return
        injected = true
        (generatedComponent() as CallbackEditorInjector).injectAddProfileActivity(this)
    }

    /**
     * Set in onCreate; reading it any earlier throws UninitializedPropertyAccessException.
     */
    lateinit var ui: ProfileFormBinding

    @Inject
    lateinit var joltRingtoneHelper: PhoneHelper

    var startDate: Calendar? = null
    var endDate: Calendar? = null
    var startTime: Calendar? = null
    var endTime: Calendar? = null

    /**
     * Null stands for the default sound: updateRingtoneUi then shows the default label and hides
     * the volume controls.
     */
    var ringterToneUri: Uri? = null

    /**
     * Starts empty, so the ringer issue in updateIssues is added only once this equals
     * "action_manage_ringing".
     */
    var action: String = ""
    var ringtoneRequestFlag = -1
    /**
     * Used in onCreate to look up the first icon shown, then overwritten by each dialog selection.
     */
    var iconID: Int = 196


    lateinit var issueUi: ProfileIssuesCardBinding

    var startDateValue: Calendar? = null
    var endDateValue: Calendar? = null
    var pendingName: String? = null
    var unusedCounter = 0

    val issues = mutableListOf<IssueItem>()

    /**
     * Rebuilds the list on every call, so a resolved issue disappears on the next resume. The
     * order of the checks sets priority: with both issues present the card shows the ringer one,
     * and viewCountButton gets lbl_try_again_plus with 2. When the list is empty the card text is
     * left as it was and only the layout is hidden.
     */
    fun updateIssues() {

        issues.clear()
        if (settings.useSystemSoundSettings()) {
            if (action == "action_manage_ringing") {
                IssueItem(
                    "RINGER_SYSTEM",
                    R.string.profile_insound_title,
                    R.string.profile_insound_func,
                    R.drawable.alert_system,
                    R.string.lbl_fix_ringer
                ).let {
                    issues.add(it)
                }
            }
        }

        // Checked on every call so that granting the write-settings permission and returning to
        // the activity drops this issue.
        if (!Settings.System.canWrite(this)) {
            IssueItem(
                "WRITE_SETTINGS",
                R.string.profile_sys_title,
                R.string.profile_sys_func,
                R.drawable.profile_sys_icon,
                R.string.lbl_allow
            ).let { issues.add(it) }
        }


        issueUi.apply {
            if (issues.isNotEmpty()) {
                val current = issues.first()
                card.apply {
                    title.text = getString(current.title)
                    description.text = getString(current.message)
                    icon.setImageResource(current.icon)
                }
                issueButton.text = getString(current.btnText)
                viewCountButton.text = if (issues.size == 1)
                    getString(R.string.lbl_try_again)
                else
                    getString(R.string.lbl_try_again_plus, issues.size)
            }
            issuesLayout.setVisible(issues.isNotEmpty())
        }
    }


    /**
     * Supplies the icon pack from the profile DAO, which may be null.
     */
    override val iconDialogIconPack: com.maltaisn.icondialog.pack.IconPack?
        get() = WelviTroDb.getProfileDao(this)


    /**
     * Clears both date pairs and puts the duration row back to its "not set" labels; needs ui to
     * be bound.
     */
    fun resetDates() {
        startDateValue = null
        endDateValue = null
        endDate = null
        startDate = null
        ui.valueText.setText(R.string.not_set)
        ui.titleText.setText(R.string.active_duration)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves the current ringtone unchanged.
        if (resultCode == RESULT_OK) {
            // 5 is the ringtone picker request
            if (requestCode == 5) {
                // A missing extra sets the URI to null, which the UI then shows as the default
                // sound.
                ringterToneUri = data?.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)

                updateRingtoneUi()
            }
        }

    }

    fun updateRingtoneUi() {

        ringterToneUri?.let {
            // When the helper can't find a title, the generic custom-sound label is shown, so
            // title is never null here.
            val title: String? = joltRingtoneHelper.getRingtoneTitle(it) ?: getString(R.string.custom_sound)
            ui.secondLabel.text = title
        }
        ui.volumeLayout.setVisible(ringterToneUri != null)
        if (ringterToneUri == null) {
            ui.secondLabel.text = getString(R.string.default_sound)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before every access to ui below.
        ui = ProfileFormBinding.inflate(layoutInflater)
        setContentView(ui.rootView)

        // Falls back to a preset ringtone when the default one can't be resolved
        try {
            ringterToneUri = defaultUri()
        } catch (error: Exception) {
            ringterToneUri = fallbackRingtoneUri()
        }



        val appBarLayout: Toolbar = ui.includedRow.toolbar
        appBarLayout.title = getString(R.string.labl_add_profile)
        setSupportActionBar(appBarLayout)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val app = AppContextHolder.application
        // The analytics event is skipped when no application is held.
        if (app != null) {
            logMessage("Analytics triggered " + "SV_ADD_PROFILE")
            FirebaseAnalytics.getInstance(app).logEvent("SV_ADD_PROFILE", null)
        }

        SwitchDateTimeDialogFragment.newInstance(
            getString(R.string.labl_active_time_title),
            getString(R.string.lbl_ok),
            getString(R.string.lbl_cancel)
        )


        // Reuses a dialog already registered under the tag, for example after the activity is
        // recreated, and builds one with fresh settings only when none is found.
        var iconDialog = supportFragmentManager.findFragmentByTag("icon_dialog") as IconDialog?
        if (iconDialog == null) {
            val settings = IconDialogSettings(
                DefaultIconFilter(),
                IconDialog.SearchVisibility.IF_LANGUAGE_AVAILABLE,
                IconDialog.HeadersVisibility.STICKY,
                IconDialog.TitleVisibility.IF_SEARCH_HIDDEN,
                R.string.select_icon,
                1,
                false,
                true,
                false
            )
            iconDialog = IconDialog()
            iconDialog.settings = settings
        }

        ui.actionButton.setOnClickListener(
            ActionClickListener2(
                this, 0
            )
        )



        // The stub is inflated once here; issueUi must exist before updateIssues runs at the end
        // of onCreate and in onResume.
        issueUi = ProfileIssuesCardBinding.bind(ui.issuesStub.inflate())

        issueUi.issueButton.setOnClickListener(IssueClickListener(this, 1))

        ui.firstLabel.setOnClickListener(ClickActionDispatcher(this, 1))

        ui.titleText.setOnClickListener(DispatchClickListener(this, 0))

        ui.thirdLabel.setOnClickListener(ClickHandler(this, 0))

        ui.secondLabel.setOnClickListener(ClickActionRouter(this, 1))

        ui.saveButton.setOnClickListener(ClickActionHandler(this, 1))

        // The seek bar starts at the ring stream's maximum volume and uses the same value as its
        // upper bound.
        ui.seekBar.progress = audioManager(this).getStreamMaxVolume(AudioManager.STREAM_RING)

        ui.seekBar.max = audioManager(this).getStreamMaxVolume(AudioManager.STREAM_RING)

        // Shows the label for the starting ringtone URI chosen above.
        updateRingtoneUi()

        ui.iconImage.setOnClickListener(
            SwitchClickListener(
                1, iconDialog, this
            )
        )


        // Every lookup is null-safe, so a missing DAO, icon or drawable leaves the image as laid
        // out.
        WelviTroDb.getProfileDao(this)?.let { db ->
            db.getIcon(iconID)?.let { icon ->
                icon.drawable?.let { drawable ->
                    ui.iconImage.setImageDrawable(drawable)
                }
            }
        }

        ui.hintText.setOnClickListener(MenuClickListener(this, 0))

        ui.labelText.setOnClickListener(
            SettingsClickListener(this, 0)
        )
        updateIssues()
    }

    override fun onResume() {
        super.onResume()
        updateIssues()
    }


    /**
     * The loop keeps only the last item. If three icons come back, the third sets iconID, and an
     * empty list changes nothing.
     */
    override fun onIconDialogIconsSelected(dialog: IconDialog, iconItems: List<IconItem>) {
        var iconItem: IconItem? = null
        for (item in iconItems) {
            iconItem = item
        }

        iconItem?.let {
            val id = it.id
            logDebug("icon id - $id")
            iconID = id
            ui.iconImage.setImageDrawable(it.drawable)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow closes the form, and the item is still passed to super, whose result is
        // returned.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}

/*
 * Shows a form for creating or editing a call profile: a name, an icon, a schedule, and either a
 * reject action or ringing settings with a ringtone and volume. onCreate inflates the form and
 * wires each control to a click listener that calls back into this activity. If the intent carries
 * a saved profile, onCreate copies its name, icon, schedule, action and sound settings into the
 * views and into the public Calendar and Uri fields. Those fields are the shared state that the
 * pickers and the save listener read and write. updateIssues runs at the end of onCreate and again
 * on every onResume, and it shows a card listing settings problems that block the profile from
 * working.
 */
package com.zenvovo.phoneapp.modules.welvitro.activities

import app.callbacks2.CallbackDetailInjector

import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import app.ui.binding.ProfileIssuesCardBinding
import app.ui.binding.ProfileFormBinding
import app.calls.EditActionClickListener
import app.calls.ListActionClickListener
import app.calls.MultiActionClickListener
import utils.CollectionUtils
import com.zenvovo.phoneapp.modules.welvitro.db.WelviTroDb
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment
import app.incall.ui.SecondaryClickHandler
import com.maltaisn.icondialog.IconDialog
import com.maltaisn.icondialog.IconDialogSettings
import com.maltaisn.icondialog.filter.DefaultIconFilter
import com.maltaisn.icondialog.pack.IconPack
import com.maltaisn.icondialog.data.Icon
import app.ui.sounds.IssueItem
import java.util.ArrayList
import java.util.Calendar
import call.settings.Profile
import org.json.JSONArray
import app.ui.base.BaseActivity
import app.callbacks2.IconDialogClickListener
import app.callbacks2.MiscActionClickListener
import app.callbacks2.MultiActionClickListener2
import app.callbacks2.ProfileClickListener
import app.callbacks2.ScreenActionClickListener
import app.backup.PhoneHelper
import utils.audioManager
import utils.ViewUtils

/**
 * Also receives the icon picker's result through IconDialog.Callback.
 */
class EditProfileActivity : BaseActivity(), IconDialog.Callback {

    /** Hilt's place: the fields above are filled once, as soon as the activity has a context. */
    private var injected = false

    /**
     * Injection waits until the activity has a context, so the injected fields cannot be used
     * before then.
     */
    init {
        addOnContextAvailableListener { inject() }
    }

    /**
     * The flag makes repeated calls do nothing, so the component injects only once per instance.
     */
    override fun inject() {
        if (injected) return
        injected = true
        (generatedComponent() as CallbackDetailInjector).injectEditProfileActivity(this)
    }

    lateinit var ui: ProfileFormBinding
    private lateinit var issueUi: ProfileIssuesCardBinding
    /**
     * Rebuilt from scratch by each call to updateIssues, so its order is the order of the checks
     * there.
     */
    val issues = ArrayList<IssueItem>()
    lateinit var joltRingtoneHelper: PhoneHelper

    var dateTime: Calendar? = null
    var customTime: Calendar? = null
    var timeText: String? = null
    var time: Calendar? = null
    var date: Calendar? = null
    var actionLabels: List<String>? = null
    /**
     * Stays -1 unless a loaded profile has a known timeType: "time_fixed" gives 0, "time_custom"
     * gives 3 and "time_repeating" gives 4.
     */
    var profileType = -1
    /**
     * Starts at 196 and changes when the user picks an icon or a saved profile supplies its own
     * icon.
     */
    var iconId = 196
    var selectedMinutes = 0
    var startTime: Calendar? = null
    var endTime: Calendar? = null
    // Names the time-picker callbacks use for the calendars above.
    var startCalendar: Calendar? by this::startTime
    var endCalendar: Calendar? by this::endTime
    var dateCalendar: Calendar? by this::date
    var timeCalendar: Calendar? by this::time
    var customDate: Calendar? by this::dateTime
    var ringtone: Uri? = null
    /**
     * Stays empty for a new profile; updateIssues compares it with "action_manage_ringing".
     */
    var activityAction: String = "";
    var profile: Profile? = null

    override val iconDialogIconPack: IconPack?
        get() = WelviTroDb.getProfileDao(this)

    /**
     * Runs two independent checks, rebuilds the list, then fills the card from the list. When the
     * list is empty, the card is hidden and its texts keep their old values.
     */
    fun updateIssues() {
        issues.clear()

        // The ringer issue is added only for profiles whose action is "action_manage_ringing", and
        // only when the app setting says to use system sound settings.
        if (settings.useSystemSoundSettings() && activityAction == "action_manage_ringing") {
            issues.add(
                IssueItem(
                    "RINGER_SYSTEM",
                    2132084138,
                    2132083949,
                    2131231594,
                    2132083643
                )
            )
        }

        // This check is re-evaluated on every call, because the user can grant or revoke the
        // permission while the activity is in the background.
        if (!android.provider.Settings.System.canWrite(this)) {
            issues.add(
                IssueItem(
                    "WRITE_SETTINGS",
                    2132084246,
                    2132084741,
                    2131231759,
                    2132082762
                )
            )
        }

        with(issueUi) {
            if (issues.isNotEmpty()) {
                // The card shows the issue added last. When both checks fail, the card shows
                // WRITE_SETTINGS and the count button shows 2.
                val latest = issues.last()
                card.title.text = getString(latest.title)
                card.description.text = getString(latest.message)
                card.icon.setImageResource(latest.icon)
                issueButton.text = getString(latest.btnText)

                // Exactly one issue uses a fixed string. Two issues use a formatted string that
                // receives the count 2.
                viewCountButton.text = if (issues.size == 1) {
                    getString(2132084200)
                } else {
                    getString(2132083532, issues.size)
                }
            }

            ViewUtils.setVisible(issuesLayout, issues.isNotEmpty())
        }
    }

    /**
     * Only the last icon in the list is kept. An empty list leaves iconId and the image unchanged.
     */
    override fun onIconDialogIconsSelected(dialog: IconDialog, iconPacks: List<Icon>) {
        var iconPack: Icon? = null
        for (`object` in iconPacks) {
            iconPack = `object` as Icon
        }
        if (iconPack != null) {
            val id = iconPack.id
            ViewUtils.log("icon id - $id")
            iconId = id;
            ui.iconImage.setImageDrawable(iconPack.drawable)
        }
    }

    /** Goes on with saving once no issue is left. */
    fun proceed() { ui.saveButton.performClick() }

    /**
     * Clears all four schedule calendars together and restores the default labels on the time and
     * date views.
     */
    fun clearSchedule() {
        dateTime = null
        date = null
        time = null
        customTime = null
        ui.firstLabel.setText(2132084582)
        ui.dateText.setText(2132083430)
    }

    /**
     * Any result other than RESULT_OK leaves the current ringtone untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 5 is the ringtone picker request
        if (resultCode == RESULT_OK && requestCode == 5) {
            // A missing extra makes the ringtone null, and the label then shows the no-ringtone
            // text.
            ringtone = data?.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
            updateRingtoneLabel()
        }
    }

    /**
     * With a ringtone, the label shows its title, or a fallback string if no title is found.
     * Without one, the volume controls are hidden and the label shows a different string.
     */
    private fun updateRingtoneLabel() {
        ringtone?.let {
            val ringtoneName = joltRingtoneHelper.getRingtoneTitle(it)
            ui.secondLabel.setText(ringtoneName ?: getString(2132084548))
        }

        ViewUtils.setVisible(ui.volumeLayout, ringtone != null)
        if (ringtone == null) {
            ui.secondLabel.setText(getString(2132084071))
        }
    }

    /**
     * The steps run in order. The form views, the default ringtone, the toolbar, the icon dialog,
     * the listeners and the volume bar come first. The saved profile, if any, then overrides them.
     * updateIssues runs last, so it sees the loaded action.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ui = ProfileFormBinding.inflate(layoutInflater)
        setContentView(ui.rootView)

        // Null when the intent carries no profile, which leaves the form in its new-profile state.
        profile = intent?.getExtras()?.getParcelable("profile")

        // If the helper's default ringtone lookup throws, the ringtone falls back to the Uri from
        // ViewUtils.
        try {
            ringtone = PhoneHelper.getDefaultRingtone()
        } catch (e: Exception) {
            ringtone = ViewUtils.defaultRingtoneUri()
        }

        ui.includedRow.toolbar.apply {
            title = getString(2132083533)
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        SwitchDateTimeDialogFragment.newInstance(
            getString(2132084422),
            getString(2132083514),
            getString(2132082979)
        )

        // Reuses an icon dialog that the fragment manager kept across recreation. Only a newly
        // created dialog is given its settings.
        val iconDialog = supportFragmentManager.findFragmentByTag("icon_dialog") as IconDialog?
            ?: IconDialog().also { dialog ->
                dialog.settings = IconDialogSettings(
                    DefaultIconFilter(),
                    IconDialog.SearchVisibility.IF_LANGUAGE_AVAILABLE,
                    IconDialog.HeadersVisibility.STICKY,
                    IconDialog.TitleVisibility.IF_SEARCH_HIDDEN,
                    2132083838,
                    1,
                    false,
                    true,
                    false
                )
            }

        ui.thirdLabel.setOnClickListener(MultiActionClickListener(this, 2))

        // The stub is inflated here, before updateIssues first runs, because updateIssues reads
        // issueUi.
        issueUi = ProfileIssuesCardBinding.bind(ui.issuesStub.inflate())
        return issueUi.run {
            issueButton.setOnClickListener(ListActionClickListener(this@EditProfileActivity, 2))

            ui.actionButton.setOnClickListener(EditActionClickListener(this@EditProfileActivity, 2))

            ui.dateText.setOnClickListener(SecondaryClickHandler(this@EditProfileActivity, 1))

            ui.firstLabel.setOnClickListener(MultiActionClickListener2(this@EditProfileActivity, 0))

            ui.secondLabel.setOnClickListener(MiscActionClickListener(this@EditProfileActivity, 0))

            ui.saveButton.setOnClickListener(ProfileClickListener(this@EditProfileActivity, 0))

            // The bar's progress is set before its maximum. Both use the same max value for stream
            // 2, so the bar starts full.
            var maximumStreamVolume =
                audioManager(this@EditProfileActivity).getStreamMaxVolume(2)
            ui.seekBar.setProgress(maximumStreamVolume)
            maximumStreamVolume =
                audioManager(this@EditProfileActivity).getStreamMaxVolume(2)
            ui.seekBar.setMax(maximumStreamVolume)
            updateRingtoneLabel()

            ui.iconImage.setOnClickListener(IconDialogClickListener(iconDialog, this@EditProfileActivity))
            val profileDao = WelviTroDb.getProfileDao(this@EditProfileActivity)
            if (profileDao != null) {
                // Shows the icon for the default iconId. A loaded profile replaces it below.
                val profile = profileDao.getIcon(this@EditProfileActivity.iconId)
                if (profile != null) {
                    val drawable: Drawable? = profile.drawable
                    if (drawable != null) {
                        ui.iconImage.setImageDrawable(drawable)
                    }
                }
            }

            ui.hintText.setOnClickListener(ScreenActionClickListener(this@EditProfileActivity, 0))

            ui.labelText.setOnClickListener(ScreenActionClickListener(this@EditProfileActivity, 0))

            actionLabels = CollectionUtils.listOf(
                getString(2132082828),
                getString(2132083947)
            )
            // All of the following runs only when a profile was passed in. Each branch also
            // reveals the views that its type needs.
            profile?.let {
                iconId = it.iconId
                ui.inputField.setText(it.name)
                ui.iconImage.setImageDrawable(it.getIconDrawable(this@EditProfileActivity))
                // A timeType that matches none of the three branches leaves profileType at -1 and
                // sets no schedule fields.
                when (it.timeType) {
                    "time_fixed" -> {
                        this@EditProfileActivity.profileType = 0
                        timeText = it.timeLabel
                        ui.thirdLabel.setText(timeText)
                        selectedMinutes = it.minutes
                        ViewUtils.log("Minutes - " + selectedMinutes)
                        this@EditProfileActivity.selectedMinutes = it.minutes
                    }
                    "time_repeating" -> {
                        this@EditProfileActivity.profileType = 4
                        ViewUtils.show(ui.repeatingProfile)
                        // The !! operators throw if a repeating profile has no start or end time.
                        ui.hintText.setText(ViewUtils.formatTime(this@EditProfileActivity, it.startTime!!))
                        ui.labelText.setText(ViewUtils.formatTime(this@EditProfileActivity, it.endTime!!) )
                        timeText = it.timeLabel
                        ui.thirdLabel.setText(getString(2132084354))
                        val calendar5 = Calendar.getInstance()
                        calendar5.setTimeInMillis(it.time)
                        startTime = Calendar.getInstance()
                            .also { calendar -> calendar?.setTimeInMillis(it.startTime!!) }
                        endTime = Calendar.getInstance()
                            .also { calendar -> calendar?.setTimeInMillis(it.endTime!!) }
                        try {
                            // days is parsed as a JSON array of English day names, and each known
                            // name checks its chip. Unknown entries are skipped. A parse error is
                            // printed and leaves the chips already checked as they are.
                            val jSONArray = JSONArray(it.days)
                            val i = jSONArray.length()
                            for (intValue in 0 until i) {
                                val obj = jSONArray.get(intValue)
                                if (obj == "Sunday") {
                                    ui.sundayChip.setChecked(true)
                                } else if (obj == "Monday") {
                                    ui.mondayChip.setChecked(true)
                                } else if (obj == "Tuesday") {
                                    ui.sixthChip.setChecked(true)
                                } else if (obj == "Wednesday") {
                                    ui.seventhChip.setChecked(true)
                                } else if (obj == "Thursday") {
                                    ui.fifthChip.setChecked(true)
                                } else if (obj == "Friday") {
                                    ui.firstChip.setChecked(true)
                                } else if (obj == "Saturday") {
                                    ui.thirdChip.setChecked(true)
                                }
                            }
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                        }
                    }
                    "time_custom" -> {
                        this@EditProfileActivity.profileType = 3
                        ui.thirdLabel.setText(getString(2132083424))
                        ViewUtils.show(ui.customField)
                        ui.dateText.setText(ViewUtils.formatDate(it.time, "dd MMM yyyy"))
                        ui.firstLabel.setText(ViewUtils.formatTime(this@EditProfileActivity, it.time))
                        val calendar6 = Calendar.getInstance()
                        calendar6.setTimeInMillis(it.time)
                        // date gets three fields copied from calendar6 onto the current moment.
                        // time and customTime both refer to that same calendar6 instance.
                        date = Calendar.getInstance()
                            .also { calendar -> calendar?.set(5, calendar6.get(5)) }
                            .also { calendar -> calendar?.set(2, calendar6.get(2)) }
                            .also { calendar -> calendar?.set(1, calendar6.get(1)) }
                        time = calendar6
                        dateTime = Calendar.getInstance()
                            .also { calendar -> calendar?.set(11, calendar6.get(11)) }
                            .also { calendar -> calendar?.set(12, calendar6.get(12)) }
                            .also { calendar -> calendar?.set(13, 0) }
                        customTime = calendar6
                    }
                }

                activityAction = it.action
                // "action_reject" shows the reject options and selects label index 0. Every other
                // action shows the ringing options and selects index 1.
                val actionLabelIndex = if (activityAction == "action_reject") {
                    ViewUtils.show(ui.autorejectLayout)
                    // "action_reject_unknown" checks one option. Any other rejectType, including
                    // null, checks the other option.
                    ui.optionGroup.check(
                        when (it.rejectType) {
                            "action_reject_unknown" -> 2131428695
                            else -> 2131428692
                        }
                    )
                    ui.noteInput.setText(it.rejectMessage)
                    0
                } else {
                    ViewUtils.show(ui.ringingLayout)
                    // An empty stored Uri means no ringtone, so the volume layout is hidden again.
                    ringtone = if (it.ringtoneUri.isEmpty()) null else Uri.parse(it.ringtoneUri)
                    updateRingtoneLabel()
                    ui.seekBar.setProgress(it.volume)
                    ui.checkBox.setChecked(it.vibrate)
                    1
                }
                // actionLabels was filled just above with two entries, so index 0 or 1 is always
                // in range.
                ui.actionButton.text =
                    actionLabels?.get(actionLabelIndex) ?: ""
            }

            updateIssues()
        }
    }

    /**
     * Up navigation closes the activity without saving. The super call still handles the item
     * afterwards.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Re-runs the checks so that changes made outside the app are reflected on return.
     */
    override fun onResume() {
        super.onResume()
        updateIssues()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

/*
 * Lets the user choose how an incoming call rings: a picked and trimmed audio file, a system
 * ringtone, or a video's sound. The starting type and paths come in as intent extras. The radio
 * buttons, the reset button and the two pickers change ringingType and ringtonePath, and each
 * change is followed by updateSelectionViews so the visible rows match that state. A custom audio
 * file goes through onActivityResult to a trimmer, and only the trimmed path returned to
 * trimLauncher is stored. A banner rebuilt on each resume lists what stops the phone from ringing,
 * and finish packs the two values into the result.
 */
package com.zenvovo.phoneapp.ui.activities.sounds

import app.helpers2.AdSizeHelper
import helpers.RemoteConfig
import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.zenvovo.phoneapp.R
import app.ui.binding.RingtoneSettingBinding
import app.ui.binding.PromptItemBinding
import app.backup.PhoneHelper
import app.backup.TrialManager
import app.util.ServiceInitializer
import app.ui.sounds.AdFailureListener
import app.ui.sounds.BaseRingtoneSettingActivity
import app.ui.sounds.IssueItem
import app.dialer.calls.AppUtils as SimHelper
import app.media.time.TrimMode
import app.media.time.AudioTrimmerBuilder
import utils.AnalyticsEvent
import utils.ViewUtils

class RingtoneSettingActivity : BaseRingtoneSettingActivity() {

    /**
     * Inflated in onCreate, so no method that touches binding may run before onCreate has set it.
     */
    lateinit var binding: RingtoneSettingBinding
    lateinit var issueUi: PromptItemBinding
    /**
     * A non-null ringtone or previewPlayer means a preview is playing, and closeButton uses that
     * to decide between stopping and starting one.
     */
    var ringtone: Ringtone? = null
    var previewPlayer: ExoPlayer? = null

    lateinit var joltRingtoneHelper: PhoneHelper

    /**
     * Only a non-null picked URI replaces ringtonePath. A cancel, or the Silent entry, which the
     * picker returns with no URI, keeps the earlier choice.
     */
    val systemRingtoneLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val uri =
                result.data?.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
            if (uri != null) {
                ringtonePath = uri.toString()
                updateSelectionViews()
            }
        }
    }

    /**
     * The trimmer hands back a file path as a string extra rather than a content URI, and that
     * path is stored as ringtonePath just as the system picker's URI is.
     */
    val trimLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val uri = result.data?.getStringExtra("trimmed_video_path")
            if (uri != null) {
                ringtonePath = uri.toString()
                updateSelectionViews()
            }
        }
    }

    /**
     * Holds RINGING_TYPE_AUDIO, RINGING_TYPE_SYSTEM or RINGING_TYPE_VIDEO. It is empty if the
     * intent lacked it, and then no radio is checked and neither picker row shows.
     */
    var ringingType = ""
    var ringtonePath = ""
    var videoPath = ""
    var customContactGroup = false
    var adView: AdView? = null

    /**
     * Rebuilt from scratch by updateIssues, and only its first entry fills the banner and decides
     * where the action button goes.
     */
    val issues = mutableListOf<IssueItem>()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RingtoneSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(
            binding.extraView.toolbar,
            getString(R.string.ringtone)
        )
        // Missing extras fall back to empty strings and false, so later code tests for emptiness
        // rather than null.
        ringingType = intent.getStringExtra("RINGING_TYPE") ?: ""
        ringtonePath = intent.getStringExtra("RINGTONE_PATH") ?: ""
        videoPath = intent.getStringExtra("VIDEO_PATH") ?: ""
        customContactGroup = intent.getBooleanExtra("CUSTOM_CONTACT_GROUP", false)
        ViewUtils.log("Type : $ringingType, Ringtone Path : $ringtonePath, Video Path : $videoPath")

        // The dual-SIM row shows only outside custom contact groups and only when SimHelper
        // reports more than one SIM.
        binding.manageDualSimRingtones.apply {
            ViewUtils.showIf(
                this,
                !customContactGroup && SimHelper.hasMultipleSims(this@RingtoneSettingActivity)
            )
            setOnClickListener {
                startActivity(Intent(this@RingtoneSettingActivity, SIMRingtonesActivity::class.java))
            }
        }
        binding.closeButton.apply {
            setOnClickListener {
                // Acts as a toggle: a running preview is stopped, otherwise the stored path is
                // played through RingtoneManager. With an empty path and nothing playing, a tap
                // does nothing.
                if (ringtone != null || previewPlayer != null) {
                    stopPreview()
                } else if (ringtonePath.isNotEmpty()) {
                    ringtone = RingtoneManager.getRingtone(
                        this@RingtoneSettingActivity,
                        Uri.parse(ringtonePath)
                    )
                    ringtone?.play()
                }
            }
        }
        // Resets to audio with no file and also clears videoPath, which hides the video radio when
        // updateSelectionViews runs.
        binding.resetButton.apply {
            setOnClickListener {
                ringingType = "RINGING_TYPE_AUDIO"
                ringtonePath = ""
                videoPath = ""
                updateRingingTypeRadios()
                updateSelectionViews()
            }
        }

        binding.selectSystemRingtone.apply {
            ViewUtils.applyClickEffect(this)
            setOnClickListener {
                // The picker offers Silent and Default entries and preselects the current path.
                // When ringtonePath is empty the existing-URI extra is null, so nothing is
                // preselected.
                val pickerIntent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER).apply {
                    putExtra(
                        RingtoneManager.EXTRA_RINGTONE_TYPE,
                        RingtoneManager.TYPE_RINGTONE
                    )
                    putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true)
                    putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
                    putExtra(
                        RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI,
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
                    )
                    putExtra(
                        RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                        ringtonePath.takeIf { it.isNotEmpty() }?.let { Uri.parse(it) }
                    )
                }
                systemRingtoneLauncher.launch(pickerIntent)
            }
        }
        binding.selectCustomRingtone.apply {
            ViewUtils.applyClickEffect(this)
            setOnClickListener {
                val audioIntent = Intent(Intent.ACTION_GET_CONTENT).apply { type = "audio/*" }
                // Request code 2 is the one onActivityResult matches to start trimming.
                startActivityForResult(audioIntent, 2)
            }
        }

        // Radios are set from the incoming type before their listeners are attached, so this first
        // setting does not run the listeners.
        updateRingingTypeRadios()

        // Each listener acts only when its button becomes checked, so unchecking the old choice
        // does not overwrite ringingType.
        binding.secondRadio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                ringingType = "RINGING_TYPE_SYSTEM"
                updateSelectionViews()
            }
        }
        binding.videoSound.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                ringingType = "RINGING_TYPE_VIDEO"
                updateSelectionViews()
            }
        }
        binding.firstRadio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                ringingType = "RINGING_TYPE_AUDIO"
                updateSelectionViews()
            }
        }

        val stub = binding.stubView
        // The banner is inflated once here, so issueUi exists before onResume first calls
        // updateIssues.
        issueUi = PromptItemBinding.bind(stub.inflate())
        issueUi.actionButton.setOnClickListener {
            // The button follows the first issue only. For example, if the ringer is silent and
            // write access is missing, it opens sound settings first, and the write-settings page
            // only once the silent issue is gone.
            when (issues.firstOrNull()?.id) {
                "RINGER_SYSTEM" -> startActivity(Intent(Settings.ACTION_SOUND_SETTINGS))
                "WRITE_SETTINGS" -> startActivity(
                    Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:$packageName"))
                )
            }
        }
        updateSelectionViews()
        // The banner ad is used only while the paywall applies. The AdView is created once and
        // reused, and a load exception is logged instead of being thrown.
        if (TrialManager.shouldShowPaywall()) {
            if (adView == null) {
                adView = AdView(this).apply {
                    adUnitId = RemoteConfig.getInstance().getString("banner_for_some_places")
                }
                adView?.adListener = AdFailureListener()
                binding.adViewContainer.addView(adView)

                val adSize: AdSize = AdSizeHelper.getAdSize(this)
                adView?.setAdSize(adSize)
            }
            try {
                val adRequest = AdRequest.Builder().build()
                adView?.loadAd(adRequest)
            } catch (e: Exception) {
                ServiceInitializer.logError(e, "BannerLoadingError")
            }
            ViewUtils.show(binding.adViewContainer)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stopping on pause and again on stop keeps a preview from playing after the screen is
        // left.
        stopPreview()

    }

    override fun onResume() {
        super.onResume()
        // Re-checked on each resume because the action button sends the user to system settings
        // and back here.
        updateIssues()
    }

    override fun onStop() {
        super.onStop()
        stopPreview()
    }

    fun updateIssues() {
        issues.clear()

        // A silent ringer counts only for audio and video choices, while the write-settings check
        // applies whatever the type.
        if (settings.isRingerSilent() && (ringingType == "RINGING_TYPE_AUDIO" || ringingType == "RINGING_TYPE_VIDEO")) {
            issues.add(
                IssueItem(
                    "RINGER_SYSTEM",
                    R.string.sound_is_off_line_1,
                    R.string.sound_is_off_line_2,
                    R.drawable.ic_volume_off,
                    R.string.turn_on
                )
            )
        }

        if (!Settings.System.canWrite(this)) {
            issues.add(
                IssueItem(
                    "WRITE_SETTINGS",
                    R.string.appear_when_ringing_line_1,
                    R.string.appear_when_ringing_line_2,
                    R.drawable.ic_badge_fill,
                    R.string.grant
                )
            )
        }

        val ui = issueUi
        if (issues.isNotEmpty()) {
            val issue = issues.first()
            ui.itemBinding.titleText.setText(getString(issue.title))
            ui.itemBinding.descriptionText.setText(getString(issue.message))
            ui.itemBinding.iconView.setImageResource(issue.icon)
            ui.actionButton.setText(getString(issue.btnText))
            // For example, two issues give the plural string formatted with 2, and one issue gives
            // the singular label.
            ui.labelText.setText(
                if (issues.size == 1) getString(R.string.issue)
                else getString(R.string.issue_plural,issues.size)
            )
        }
        // When the list is empty, the row is hidden and its old texts are left as they were.
        ViewUtils.showIf(ui.rowLayout, issues.isNotEmpty())
    }

    fun updateRingingTypeRadios() {
        ViewUtils.log("Ringing Type $ringingType")
        binding.apply {
            firstRadio.isChecked = ringingType == "RINGING_TYPE_AUDIO"
            secondRadio.isChecked = ringingType == "RINGING_TYPE_SYSTEM"
            videoSound.isChecked = ringingType == "RINGING_TYPE_VIDEO"
        }
    }

    fun updateSelectionViews() {
        binding.apply {
            // The custom-file row shows only for audio and the system-picker row only for system,
            // so video shows neither. The video radio itself shows only when a video path came in.
            ViewUtils.showIf(selectCustomRingtone, ringingType == "RINGING_TYPE_AUDIO")
            ViewUtils.showIf(selectSystemRingtone, ringingType == "RINGING_TYPE_SYSTEM")

            ViewUtils.showIf(categoryText, ringtonePath.isEmpty())
            ViewUtils.showIf(categorySelected, ringtonePath.isNotEmpty())
            ViewUtils.showIf(videoSound, videoPath.isNotEmpty())
        }
        updateRingtoneLabel()
    }

    fun updateRingtoneLabel() {
        if (ringingType == "RINGING_TYPE_SYSTEM") {
            // For the system type an empty path is filled with the default ringtone's URI, so the
            // label and the result returned by finish both carry it. A null title falls back to
            // the generic system ringtone string.
            if (ringtonePath.isEmpty()) ringtonePath = PhoneHelper.getDefaultRingtone().toString()
            ViewUtils.log("System Ringtone path > $ringtonePath")
            binding.hintText.setText(
                joltRingtoneHelper.getRingtoneTitle(Uri.parse(ringtonePath))
                    ?: getString(R.string.system_ringtone)
            )

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        dismissAdDialog()
        // Only an OK result for request 2 that carries a URI is passed on; the trimmed result then
        // arrives through trimLauncher.
        if (resultCode == RESULT_OK && requestCode == 2 && data != null) {
            val uri = data.data
            if (uri != null) {
                ViewUtils.logEvent(AnalyticsEvent("AUDIO_TRIM_STARTED"))
                // The picked audio is trimmed to a length between 5 and 40 before use
                AudioTrimmerBuilder(uri.toString()).apply {
                    options.repeatMode = TrimMode.MIN_MAX_DURATION
                    options.positions = longArrayOf(5, 40)
                    options.enabled = false
                }.start(this, trimLauncher)
            }
        }
    }

    /** The choice goes back to the caller (the contact's ringtone) whenever the screen closes. */
    override fun finish() {
        // The extra keys match the ones onCreate reads, so a caller can feed this result straight
        // back in.
        setResult(RESULT_OK, Intent().putExtra("RINGING_TYPE", ringingType).putExtra("RINGTONE_PATH", ringtonePath))
        super.finish()
    }

    /**
     * With nothing playing, the null-safe calls skip, and both fields end up null so the next
     * closeButton tap starts a new preview.
     */
    fun stopPreview() {
        ringtone?.stop()
        ringtone = null
        previewPlayer?.release()
        previewPlayer = null
        binding.closeButton.text = getString(R.string.stop_preview)
    }
}

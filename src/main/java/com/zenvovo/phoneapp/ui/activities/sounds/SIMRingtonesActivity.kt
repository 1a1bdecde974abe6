/*
 * Lists each SIM account after the first, showing its label, icon and current ringtone, and lets
 * the user pick a new ringtone per SIM. loadSimRingtones rebuilds the rows on create. Tapping a
 * row records that SIM's handle id in selectedSimLabel, then launches the picker with the SIM's
 * current URI, and the result goes to SelectionCallback. As on the single-ringtone screen, a
 * banner rebuilt on each resume shows what stops ringing, and its button opens the matching
 * settings page.
 */
package com.zenvovo.phoneapp.ui.activities.sounds

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import com.zenvovo.phoneapp.R
import app.ui.binding.PromptItemBinding
import databinding.SimRingtoneItemBinding
import app.ui.binding.SimRingtonesBinding
import app.backup.PhoneHelper
import app.ui.sounds.BaseSimRingtonesActivity
import app.ui.sounds.IssueItem
import ringtones.RingtonePickerContract
import app.dialer.calls.AppUtils as SimHelper
import utils.ViewUtils
import app.listeners.SelectionCallback

class SIMRingtonesActivity : BaseSimRingtonesActivity() {

    /**
     * Built on first use with no locking, which happens when onCreate calls setContentView on the
     * main thread.
     */
    val binding: SimRingtonesBinding by lazy(LazyThreadSafetyMode.NONE) {
        SimRingtonesBinding.inflate(layoutInflater)
    }
    lateinit var joltRingtoneHelper: PhoneHelper

    var selectedSimLabel: String = ""
    val ringtonePickerLauncher = registerForActivityResult(RingtonePickerContract()) { SelectionCallback(this, 8).onActivityResult(it) }

    lateinit var issueUi: PromptItemBinding
    val issues = mutableListOf<IssueItem>()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar(
            binding.toolbarLayout.toolbar,
            getString(R.string.sim_ringtone)
        )

        val stub = binding.stubView
        issueUi = PromptItemBinding.bind(stub.inflate())
        issueUi.actionButton.setOnClickListener {
            when (issues.firstOrNull()?.id) {
                "RINGER_SYSTEM" -> startActivity(Intent(Settings.ACTION_SOUND_SETTINGS))
                "WRITE_SETTINGS" -> startActivity(
                    Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:$packageName"))
                )
            }
        }
        loadSimRingtones()
    }

    override fun onResume() {
        // issueUi is set in onCreate, which runs before any onResume, so the banner can be filled
        // here before the superclass call.
        updateIssues()
        super.onResume()
    }

    fun updateIssues() {
        issues.clear()

        // Unlike the single-ringtone screen, a silent ringer always counts here, since no ringing
        // type applies.
        if (settings.isRingerSilent()) {
            issues.add(
                IssueItem(
                    "RINGER_SYSTEM",
                    R.string.sound_is_off_line_1,
                    R.string.sound_is_off_sim_line_2,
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
            // One issue shows the singular label, and two show the plural string formatted with 2.
            ui.labelText.setText(
                if (issues.size == 1) getString(R.string.issue)
                else getString(R.string.issue_plural,issues.size)
            )
        }
        ViewUtils.showIf(ui.rowLayout, issues.isNotEmpty())
    }

    /** Once no issue is left the ringtones are loaded. */
    fun proceed() = loadSimRingtones()

    fun loadSimRingtones() {
        // Clearing first lets proceed call this again without doubling the rows.
        binding.container.removeAllViews()

        val accounts = SimHelper.getSimAccounts(this).toMutableList()

        // The first account is not listed
        if (accounts.isNotEmpty()) accounts.removeAt(DEFAULT_INDEX)

        accounts.forEach {
            ViewUtils.log("Handle ID - ${it.handle.id}")
            // The URI is read once per load and captured by the click lambda, so a row keeps
            // launching the picker with it until the rows are rebuilt.
            val ringtoneUri = joltRingtoneHelper.getRingtoneUri(it.handle.id)
            val itemBinding = SimRingtoneItemBinding.inflate(layoutInflater)
            itemBinding.root.apply {
                setOnClickListener { _ ->
                    selectedSimLabel = it.handle.id
                    ringtonePickerLauncher.launch(ringtoneUri)
                }
            }

            itemBinding.simLabelText.text = it.label

            itemBinding.ringtoneTitleText.text =
                joltRingtoneHelper.getRingtoneTitle(ringtoneUri) ?: getString(R.string.system_ringtone)

            // Accounts with id 1 or 2 get numbered SIM icons, and any other id gets the generic
            // card icon.
            val icon = when (it.id) {
                1 -> getDrawable(R.drawable.ic_sim_1)
                2 -> getDrawable(R.drawable.ic_sim_2)
                else -> getDrawable(R.drawable.ic_sim_card)
            }
            // A positive account color tints the icon, while zero or a negative value falls back
            // to the theme's primary color.
            val color = if (it.color > 0) it.color else ViewUtils.getPrimaryColor(this)

            itemBinding.simIcon.setImageDrawable(icon)
            ViewUtils.setTint(itemBinding.simIcon, color)

            binding.container.addView(itemBinding.root)
        }
    }
}

/*
 * Builds the call settings screen from the preferences_sims XML and wires each entry to a handler.
 * Most handlers open another activity or a system settings screen and return true to mark the
 * click as handled. The default SIM entry opens a single-choice dialog, writes the choice to the
 * SIM account store, and then refreshes its own summary through updateSim. The call bubble switch
 * refuses to turn on without overlay permission and instead sends the user to the system
 * permission screen. It sets askedForOverlay so that onResume can check the result when the user
 * comes back.
 */
package com.zenvovo.phoneapp.modules.dialer.fragments.settings

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.telecom.TelecomManager
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import app.dialer.calls.AppUtils
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.ManageSpeedDialActivity
import com.zenvovo.phoneapp.ui.activities.sounds.AppRingerActivity
import com.zenvovo.phoneapp.ui.activities.sounds.CallWaitingSoundActivity
import com.zenvovo.phoneapp.ui.activities.sounds.SIMRingtonesActivity
import helpers.RemoteConfig
import app.helpers2.SettingsHelper
import app.contactpicker.MessageDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.listeners.AnalyticsLogger
import models.SimAccount

class CallSIMFragment : PreferenceFragmentCompat() {
    /**
     * Assigned in onCreatePreferences, so updateSim and the SIM chooser dialog must not run before
     * that method has finished.
     */
    private lateinit var defaultSimPreference: Preference
    /**
     * Set only when the user accepts the bubble permission dialog. onResume clears it, so the
     * overlay check runs once for each trip to the system settings screen.
     */
    private var askedForOverlay = false

    /**
     * The dialog rows are "always ask" followed by the SIM labels in the order returned by
     * getAvailableSIMs. Any row index above 0 therefore maps to accounts[index - 1].
     */
    private fun chooseSim() {
        val context = activity ?: return
        val accounts: List<SimAccount> = AppUtils.getAvailableSIMs(context)
        // A null or empty id from the stored handle means no SIM is saved, so the "always ask" row
        // is preselected.
        val handle = AppUtils.getSimAccountStore(context).resolveAccount(null)
        val id = handle?.id
        var selectedIndex = 0
        if (!id.isNullOrEmpty()) {
            // Position 0 is the "always ask" entry, so SIMs start at 1
            val pos = accounts.indexOfFirst { it.handle.id == id } + 1
            // If the stored id matches no listed SIM, indexOfFirst returns -1 and pos becomes 0,
            // which again preselects "always ask". A match at index 1 gives pos 2.
            selectedIndex = pos
        } else {
            selectedIndex = 0
        }

        val options = mutableListOf<String>()
        options.add(getString(R.string.always_ask))
        accounts.forEach { options.add(it.label) }

        val builder = AlertDialogBuilder(context, R.style.AlertDialogTheme)
        builder.setCancelable(true)
        builder.setTitle(getString(R.string.default_sim_title))
        builder.setSingleChoiceItems(options.toTypedArray(), selectedIndex) { dialog, which ->
            if (which == 0) {
                AppUtils.getSimAccountStore(context).apply {
                    setAskEveryTime(true)
                    saveAccount(null, null)
                }
            } else {
                val acc = accounts[which - 1]
                AppUtils.getSimAccountStore(context).apply {
                    setAskEveryTime(false)
                    saveAccount(null, acc.handle)
                }
            }
            updateSim()
            dialog.dismiss()
        }
        // Cancelling passes no listener, so it only closes the dialog and leaves the store
        // unchanged.
        builder.setNegativeButton(getString(R.string.cancel_button), null)
        builder.create().show()
    }

    fun openSimChooser(pref: Preference): Boolean {
        chooseSim()
        return true
    }

    private fun openSimRingtones(pref: Preference): Boolean {
        val intent = Intent(requireContext(), SIMRingtonesActivity::class.java)
        startActivity(intent)
        return true
    }

    private fun openSoundSettings(pref: Preference): Boolean {
        RemoteConfig.launchSettingsAction(requireContext(), Settings.ACTION_SOUND_SETTINGS)
        return true
    }

    fun openAppRinger(pref: Preference): Boolean {
        val intent = Intent(requireContext(), AppRingerActivity::class.java)
        startActivity(intent)
        return true
    }

    private fun openRespondViaSmsSettings(pref: Preference): Boolean {
        RemoteConfig.launchSettingsAction(requireContext(), TelecomManager.ACTION_SHOW_RESPOND_VIA_SMS_SETTINGS)
        return true
    }

    private fun openBlockedNumbers(pref: Preference): Boolean {
        val tm = AppUtils.getTelecomManager(requireContext())
        // The result of createManageBlockedNumbersIntent is passed straight to startActivity.
        startActivity(tm?.createManageBlockedNumbersIntent()!!)
        return true
    }

    private fun onVibrateWhenRingingChanged(pref: Preference, newValue: Any?): Boolean {
        // The event name carries the new switch value, for example "VIBRATION_TOGGLE_true".
        // Returning true lets the switch keep the new state.
        val event = "VIBRATION_TOGGLE_$newValue"
        AnalyticsLogger.logEvent(event)
        return true
    }

    fun onCallBubbleChanged(pref: Preference, newValue: Any?): Boolean {
        val hasOverlay = Settings.canDrawOverlays(requireActivity())
        // Only an attempt to turn the switch on without overlay permission is stopped. Turning it
        // off, or turning it on with permission already granted, falls through and returns true.
        if (newValue == true && !hasOverlay) {
            val dialog = MessageDialogFragment()
            dialog.titleText = getString(R.string.call_bubble_permission_title)
            dialog.messageText = getString(R.string.call_bubble_permission_description)
            dialog.positiveText = getString(R.string.settings)
            dialog.negativeText = getString(R.string.cancel_button)
            dialog.iconResId = R.drawable.ic_grant
            dialog.screenName = "CallBubblePermission"
            dialog.cancelable = true
            dialog.listener = object : MessageDialogFragment.DialogListener {
                override fun onPositiveClicked() {
                    // The flag is set before the system screen opens, so the onResume that runs on
                    // return knows to check the permission.
                    askedForOverlay = true
                    startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION))
                }

                override fun onNegativeClickedClicked() {
                    dialog.dismiss()
                }
            }
            dialog.show(childFragmentManager, "bubble_permission")
            // Returning false rejects the change and leaves the switch off. It is turned on later
            // in onResume if the permission was granted.
            return false
        }
        return true
    }

    fun openSpeedDialManager(pref: Preference): Boolean {
        startActivity(Intent(requireContext(), ManageSpeedDialActivity::class.java))
        return true
    }

    fun openCallWaitingSound(pref: Preference): Boolean {
        startActivity(Intent(requireContext(), CallWaitingSoundActivity::class.java))
        return true
    }

    /**
     * Shows the current default SIM as the summary and enables the entry only when there is a
     * choice to make.
     */
    private fun updateSim() {
        val context = activity ?: return
        try {
            // With a single SIM, its label becomes the summary and the entry is disabled. With no
            // SIMs, indexing [0] throws, and the catch below shows the unknown title instead.
            if (!AppUtils.hasMultipleSims(context)) {
                val summary = AppUtils.getAvailableSIMs(context)[0].label
                defaultSimPreference.summary = summary
                defaultSimPreference.setEnabled(false)
                return
            }

            val handle = AppUtils.getSimAccountStore(context).resolveAccount(null)
            val id = handle?.id
            if (!id.isNullOrEmpty()) {
                val acc = AppUtils.getAvailableSIMs(context)
                    .firstOrNull { it.handle.id == id }
                // A stored id that matches no available SIM leaves the summary null.
                defaultSimPreference.summary = acc?.label
            } else {
                defaultSimPreference.summary = getString(R.string.always_ask)
            }
            defaultSimPreference.setEnabled(true)
        } catch (e: Exception) {
            // Any failure in the lookups leaves the entry disabled with an unknown summary.
            defaultSimPreference.summary = getString(R.string.title_unknown)
            defaultSimPreference.setEnabled(false)
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_sims, rootKey)

        // Each key must exist in preferences_sims. If one is missing, the !! operator throws while
        // the screen is being built.
        defaultSimPreference = findPreference<Preference>("default_sim")!!
        val callbackSimPreference = findPreference<SwitchPreference>("callback_sim_check")!!
        val soundRingerPreference = findPreference<Preference>("sim_ringtones")!!
        val appRingerPreference = findPreference<Preference>("app_ringer")!!
        val soundVibrationPreference = findPreference<Preference>("sound_vibration")!!
        val quickResponsePreference = findPreference<Preference>("quickResponses")!!
        val blockedNumbers = findPreference<Preference>("blockedContacts")!!
        val callBubble = findPreference<SwitchPreference>("call_bubble")!!
        val vibrateWhenRinging = findPreference<SwitchPreference>("vibrate_when_ringing")!!
        val manageSpeedDial = findPreference<Preference>("manage_speed_dial")!!
        val callWaitingSound = findPreference<Preference>("call_waiting_sound")!!

        //Sim preferences
        callbackSimPreference.isChecked = SettingsHelper.isCallbackSimEnabled(requireContext())

        // Runs only after defaultSimPreference is assigned, because it writes to that field.
        updateSim()
        defaultSimPreference.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { openSimChooser(it) }

        val showSim = AppUtils.hasMultipleSims(requireContext())
        // The per-SIM ringtone entry is shown only when there are several SIMs.
        if (soundRingerPreference.isVisible != showSim) {
            soundRingerPreference.setVisible(showSim)
        }
        soundRingerPreference.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { openSimRingtones(it) }
        soundVibrationPreference.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { openSoundSettings(it) }
        //Ringtones page
        appRingerPreference.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { openAppRinger(it) }
        quickResponsePreference.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { openRespondViaSmsSettings(it) }
        blockedNumbers.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { openBlockedNumbers(it) }
        vibrateWhenRinging.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { pref, newValue -> onVibrateWhenRingingChanged(pref, newValue) }
        callBubble.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { pref, newValue -> onCallBubbleChanged(pref, newValue) }
        manageSpeedDial.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { openSpeedDialManager(it) }
        callWaitingSound.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { openCallWaitingSound(it) }
    }

    override fun onResume() {
        super.onResume()
        // Runs only after a trip to the overlay permission screen started from the bubble dialog.
        if (askedForOverlay) {
            askedForOverlay = false
            if (Settings.canDrawOverlays(requireActivity())) {
                // Setting isChecked in code does not invoke the change listener, so
                // onCallBubbleChanged does not run again here.
                findPreference<SwitchPreference>("call_bubble")?.isChecked = true
                // A failure while showing the confirmation message is only printed. The switch has
                // already been turned on by this point.
                try {
                    val message = getString(R.string.overlay_permission_granted)
                    RemoteConfig.showMessage(requireContext(), message)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // If the permission is still missing, the switch stays off and the user is told
                // that the permission is required.
                val message = getString(R.string.overlay_permission_required)
                RemoteConfig.showMessage(requireContext(), message)
            }
        }
    }
}

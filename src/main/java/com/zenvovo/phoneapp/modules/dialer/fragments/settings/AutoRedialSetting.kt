/*
 * Drives the auto-redial settings screen, which has a master switch plus dial-after and stop-after
 * lists whose summaries follow the chosen values. Turning the switch on needs voicemail to be
 * enabled. If it is off, the change is rejected and a blocking dialog asks the user to enable it.
 * Confirming the dialog saves the voicemail setting and checks the switch directly. The companion
 * handlers receive the fragment so they can reach its private fields and summary helpers. The
 * fields are assigned in onCreatePreferences and must be set before any handler or refresh runs.
 */
package com.zenvovo.phoneapp.modules.dialer.fragments.settings

import app.listeners.AnalyticsLogger
import android.content.DialogInterface
import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R
import utils.AnalyticsEvent
import utils.ViewUtils
import core.AppContextHolder
import app.helpers2.SettingsHelper
import app.backup.PreferenceWriter
import app.callscreen.CallScreenSettingsHolder.CallScreenSettings as VoicemailManager

class AutoRedialSetting : PreferenceFragmentCompat() {

    private lateinit var dialAfter: ListPreference
    private lateinit var stopAfter: ListPreference
    private lateinit var autoRedialSwitch: SwitchPreference

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.auto_redial_setting_screen, rootKey)

        // If any of the three keys is missing, setup stops here. Listeners and summaries are then
        // left unset, and later fields stay uninitialized.
        dialAfter =
            findPreference(getString(R.string.pref_key_dial_after)) ?: return
        stopAfter =
            findPreference(getString(R.string.pref_key_stop_after)) ?: return
        autoRedialSwitch =
            findPreference(getString(R.string.pref_key_auto_redial)) ?: return
        autoRedialSwitch.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { preference, newValue ->
                return@OnPreferenceChangeListener onAutoRedialChanged(
                    this,
                    preference,
                    newValue
                )
            }

        dialAfter.setOnPreferenceChangeListener { preference, value ->
            onDialAfterChanged(
                this,
                preference,
                value
            )
        }
        stopAfter.setOnPreferenceChangeListener { preference, value ->
            onStopAfterChanged(
                this,
                preference,
                value
            )
        }
        refreshSummary()
    }

    /**
     * The default reads the stored value. The change listeners pass the incoming value instead,
     * because the library saves it only after the listener returns true.
     */
    private fun refreshAfterSummary(value: String = SettingsHelper.getDialAfter(requireContext())) {
        dialAfter.summary = SettingsHelper.getDialAfterSummary(requireContext(), value)
    }

    private fun refreshStopSummary(value: String = SettingsHelper.getStopAfter(requireContext())) {
        // The value is matched against the resource value strings. Any value that matches none of
        // the three, including an empty string, gets the ringing label.
        val text = when (value) {
            requireContext().getString(R.string.pref_stop_after_off_val) -> {
                requireContext().getString(R.string.pref_stop_after_off)
            }

            requireContext().getString(R.string.pref_stop_after_connected_val) -> {
                requireContext().getString(R.string.pref_stop_after_connected)
            }

            requireContext().getString(R.string.pref_stop_after_recent_val) -> {
                requireContext().getString(R.string.pref_stop_after_recent)
            }

            else -> {
                requireContext().getString(R.string.pref_stop_after_ringing)
            }
        }
        stopAfter.summary = text
    }

    private fun refreshSummary() {
        refreshAfterSummary()
        refreshStopSummary()
    }

    /**
     * The dialog cannot be cancelled, so the user must answer yes or no before it closes.
     */
    private fun turnOnVoiceMailAndRedial() {
        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.Theme_App_Dialog_Error)
        builder.setCancelable(false)
        builder.setTitle(getString(R.string.pref_auto_redial))
        builder.setMessage(getString(R.string.voicemail_required_for_auto_redial))
        builder.setPositiveButton(getString(R.string.dialog_yes)) { dialog, _ ->
            onVoicemailDialogConfirmed(this, dialog)
        }
        builder.setNegativeButton(getString(R.string.dialog_no)) { dialog, _ ->
            onVoicemailDialogCancelled(dialog)
        }
        builder.create().show()
    }

    companion object {

        fun onAutoRedialChanged(
            fragment: AutoRedialSetting, preference: Preference, newValue: Any?
        ): Boolean {
            // A non-Boolean value throws a ClassCastException here.
            val newBool = newValue as Boolean
            if (newBool) {
                if (!VoicemailManager.isVoicemailSettingOn()) {
                    fragment.turnOnVoiceMailAndRedial()
                    // Returning false rejects the toggle, so the switch stays off and nothing is
                    // saved. Only the dialog's confirm path can turn it on.
                    return false
                } else {
                    // Logs AUTO_REDIAL_true or AUTO_REDIAL_false, matching the accepted value.
                    AnalyticsLogger.logEvent("AUTO_REDIAL_" + newValue)
                    return true
                }
            } else {
                AnalyticsLogger.logEvent("AUTO_REDIAL_" + newValue)
                return true
            }
        }

        fun onDialAfterChanged(
            fragment: AutoRedialSetting, preference: Preference, newValue: Any?
        ): Boolean {
            // For example, a value of "30" refreshes the summary from "30" and tracks
            // REDIAL_AFTER_30.
            val value = newValue as String
            fragment.refreshAfterSummary(value)
            ViewUtils.track(AnalyticsEvent("REDIAL_AFTER_" + value))
            return true
        }

        fun onStopAfterChanged(
            fragment: AutoRedialSetting, preference: Preference, newValue: Any?
        ): Boolean {
            // Same pattern as dial-after: a value of "x" tracks STOP_REDIAL_x after the summary is
            // updated.
            val value = newValue as String
            fragment.refreshStopSummary(value)
            ViewUtils.track(AnalyticsEvent("STOP_REDIAL_" + value))
            return true
        }


        /**
         * Voicemail is saved only when the application holder is non-null. The switch is checked
         * either way.
         */
        fun onVoicemailDialogConfirmed(fragment: AutoRedialSetting, di: DialogInterface) {
            ViewUtils.track(AnalyticsEvent("VOICEMAIL_ENABLED_REDIAL"))
            AnalyticsLogger.logEvent("VOICEMAIL_ENABLED")
            // Persist the voicemail setting so auto redial can be used
            AppContextHolder.application?.let { app ->
                PreferenceWriter.putPreferenceValue(ViewUtils.preferences(app), "VOICEMAIL_SETTING", true)
            }
            // Setting isChecked directly bypasses the change listener, so the voicemail check is
            // not run again. The preference saves the new state itself.
            fragment.autoRedialSwitch.isChecked = true
            ViewUtils.track(AnalyticsEvent("AUTO_REDIAL_true"))
        }

        /**
         * Cancelling only records the event. The switch was already left off when the listener
         * returned false.
         */
        @JvmStatic
        fun onVoicemailDialogCancelled(di: DialogInterface) {
            ViewUtils.track(AnalyticsEvent("AUTO_REDIAL_VOICEMAIL_CANCELLED"))
        }
    }
}

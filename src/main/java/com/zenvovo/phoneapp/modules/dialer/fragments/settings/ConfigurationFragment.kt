/*
 * Builds the call-configuration preference screen from an XML resource and wires each row to a
 * listener made by a companion-object factory that takes the fragment as its target. The
 * auto-redial and incoming-call-display summaries are computed in onCreatePreferences and again in
 * onResume, so changes made in the activities opened from this screen show on return. The name
 * format is one boolean, "start_name_with_surname", in settings.preferences: the picker writes it,
 * refreshNameFormat turns it into the row summary, and a changed choice brings up a restart prompt
 * that can only be closed through its buttons. The swipe-to-call toggle always shows a restart
 * dialog, and the flash-alerts toggle can be refused while camera permission is needed.
 */
package com.zenvovo.phoneapp.modules.dialer.fragments.settings

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import utils.AnalyticsEvent
import utils.ViewUtils
import helpers.RemoteConfig
import app.helpers2.SettingsHelper
import showRingerDialog
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.AppPerformance
import com.zenvovo.phoneapp.ui.activities.DisplayIncomingCallAsActivity
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference

/**
 * Hilt injects settings before onCreatePreferences runs, so the listeners and summaries below can
 * read it directly.
 */
@AndroidEntryPoint
class ConfigurationFragment : Hilt_ConfigurationFragment() {

    /**
     * Kept as fields, not locals, because onResume rewrites the summaries of this row and
     * prefAutoRedial.
     */
    private lateinit var displayCallAs: Preference
    private lateinit var prefAutoRedial: Preference
    /**
     * Supplies the display-call-as summary, the camera-permission check for flash alerts and the
     * preferences store that holds the name-format flag.
     */
    @Inject lateinit var settings: JoltPreference
    /**
     * A field so that refreshNameFormat, called from the picker dialog's callback, can reach the
     * row later.
     */
    private lateinit var prefNameFormat: Preference

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_config, rootKey)
        // Each lookup uses !!, so a key missing from preferences_config throws a
        // NullPointerException as soon as the screen is built.
        prefAutoRedial = this.findPreference("pref_auto_redial_setting")!!
        displayCallAs = this.findPreference("pref_display_incoming_call_as")!!
        val appPerformance = this.findPreference<Preference>("pref_app_performance")!!
        prefNameFormat = this.findPreference<Preference>("pref_name_format")!!
        val fullScreenCalls = this.findPreference<SwitchPreference>("full_screen_calls")!!
        val swipeToCall = this.findPreference<SwitchPreference>("swipe_to_call_text")!!
        val flashAlerts = this.findPreference<SwitchPreference>("flash_alerts")!!

        //set value change listener
        flashAlerts.onPreferenceChangeListener = onFlashAlertsToggled(this)
        displayCallAs.summary = settings.getDisplayCallAs()
        displayCallAs.onPreferenceClickListener = openDisplayCallAs(this)
        appPerformance.onPreferenceClickListener = openAppPerformance(this)
        swipeToCall.onPreferenceChangeListener = onSwipeCallToggled(this)
        // These two lines run after the listeners are attached and read the full-screen flag
        // straight from SettingsHelper each time the screen is built; a toggle is stored under
        // the same key.
        fullScreenCalls.isPersistent = true
        fullScreenCalls.isChecked = SettingsHelper.isFullScreenCalls(requireContext())
        // With auto-redial on, the summary is pref_auto_redial_text filled with the formatted
        // redial number, and otherwise it is the fixed disabled text; onResume repeats this exact
        // expression, so the two must be kept in step.
        prefAutoRedial.setSummary(
            if (SettingsHelper.isAutoRedialEnabled(requireContext()))
                getString(
                    R.string.pref_auto_redial_text,
                    SettingsHelper.formatRedialNumber(
                        requireContext(),
                        SettingsHelper.getRedialNumber(requireContext())
                    )
                )
            else
                getString(R.string.pref_auto_redial_text_disabled)
        )

        // refreshNameFormat has to run after prefNameFormat is assigned above; called any earlier,
        // the lateinit field would throw.
        prefNameFormat.onPreferenceClickListener = handleNameFormatClick(this)
        refreshNameFormat()
    }


    /**
     * Maps the stored boolean to a list index, false to 0 (first-last) and true to 1 (last-first),
     * so the order of the items below must match that mapping.
     */
    private fun nameFormatPicker() {
        val startWithSurname =
            settings.preferences.getBoolean("start_name_with_surname", false)
        val selected = if (startWithSurname) 1 else 0
        MaterialAlertDialogBuilder(requireContext(), R.style.App_MaterialAlertDialog).apply {
            setCancelable(true)
            setTitle(getString(R.string.pref_name_format_text))
            val items =
                listOf(getString(R.string.name_first_last), getString(R.string.name_last_first))
                    .toTypedArray()

            // On a tap the dialog closes, index 1 is stored as true, and the summary is refreshed.
            // A restart is offered only when the choice differs from the one it opened with:
            // starting at 0, tapping 1 prompts, while tapping 0 again just closes.
            setSingleChoiceItems(items, selected) { dialog, which ->
                dialog.dismiss()
                settings.preferences.edit()
                    .putBoolean("start_name_with_surname", which == 1).apply()
                refreshNameFormat()
                if (selected != which) restartAppPrompt()
            }
            // The empty handler only closes the dialog and leaves the stored flag unchanged.
            setNegativeButton(getString(R.string.pref_cancel_text)) { _, _ -> }
        }.create().show()
    }

    /**
     * A missing flag defaults to false, so a fresh install shows the first-last summary.
     */
    private fun refreshNameFormat() {
        val startWithFirstName = !settings.preferences.getBoolean("start_name_with_surname", false)
        prefNameFormat.summary = getString(if (startWithFirstName) R.string.name_first_last else R.string.name_last_first)
    }

    /**
     * The dialog cannot be cancelled, so the user must choose Restart or the negative button. Any
     * exception thrown while building or showing it, for example from requireContext on a detached
     * fragment, is printed and goes no further.
     */
    private fun restartAppPrompt() {
        try {
            MaterialAlertDialogBuilder(requireContext(), R.style.App_MaterialAlertDialog).apply {
                setCancelable(false)
                buildRestartPrompt(this@ConfigurationFragment, this)
            }.create().show()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure<Unit>(e)
        }
    }

    override fun onResume() {
        super.onResume()
        prefAutoRedial.setSummary(
            if (SettingsHelper.isAutoRedialEnabled(requireContext()))
                getString(
                    R.string.pref_auto_redial_text,
                    SettingsHelper.formatRedialNumber(
                        requireContext(),
                        SettingsHelper.getRedialNumber(requireContext())
                    )
                )
            else
                getString(R.string.pref_auto_redial_text_disabled)
        )
        displayCallAs.summary = settings.getDisplayCallAs()
    }

    /**
     * Each factory captures the fragment and returns a listener, so every callback works on the
     * fragment instance that was passed in.
     */
    companion object {
        /** The restart prompt's restart button (nothing without a fragment or dialog). */
        fun onDialogAction(target: ConfigurationFragment?, dialog: DialogInterface?) {
            // Runs the same callback as the prompt's positive button.
            if (target != null && dialog != null) onRestartDialogDismissed(target)(dialog)
        }

        /** Fills the restart prompt shown after a setting that needs a restart. */
        fun configureDialog(target: ConfigurationFragment, dialog: MaterialAlertDialogBuilder) = buildRestartPrompt(target, dialog)

        /**
         * Only fills the builder; the caller creates and shows the dialog.
         */
        private fun buildRestartPrompt(
            target: ConfigurationFragment,
            dialog: MaterialAlertDialogBuilder
        ) {
            dialog.apply {
                setTitle(target.getString(R.string.app_name))
                setMessage(target.getString(R.string.need_to_restart))
                setPositiveButton(target.getString(R.string.pref_restart_text)) { dialogInterface, _ ->
                    onRestartDialogDismissed(target)(dialogInterface)
                }
                setNegativeButton(target.getString(R.string.negative_button_text)) { _, _ -> }
            }
        }

        /**
         * Returns a callback rather than running at once. When the fragment is no longer attached,
         * activity is null and nothing happens.
         */
        private fun onRestartDialogDismissed(target: ConfigurationFragment): (DialogInterface) -> Unit {
            return {
                target.activity?.let { fragmentActivity ->
                    RemoteConfig.relaunch(
                        fragmentActivity,
                        null,
                        3
                    )
                }
            }
        }

        /**
         * A newValue that is not a Boolean is logged as disabled. The listener returns true, so
         * the new switch state is saved whichever button the user then picks in the restart
         * dialog.
         */
        private fun onSwipeCallToggled(
            target: ConfigurationFragment
        ) = Preference.OnPreferenceChangeListener { _, any ->
            val value = (any as? Boolean)?.let { enabled ->
                if (enabled) "SWIPE_CALL_ENABLED" else "SWIPE_CALL_DISABLED"
            } ?: "SWIPE_CALL_DISABLED"
            ViewUtils.logEvent(AnalyticsEvent(value))
            target.buildSwipeCallDialog(
                MaterialAlertDialogBuilder(
                    target.requireContext(),
                    R.style.App_MaterialAlertDialog
                ).setCancelable(false)
            )
            true
        }

        /**
         * Unlike buildRestartPrompt, this creates and shows the dialog itself; its positive button
         * makes the same relaunch call.
         */
        private fun ConfigurationFragment.buildSwipeCallDialog(dialog: MaterialAlertDialogBuilder) {
            dialog.apply {
                setTitle(getString(R.string.app_name))
                setMessage(getString(R.string.need_to_restart))
                setPositiveButton(getString(R.string.pref_restart_text)) { _, _ ->
                    activity?.let { fragmentActivity ->
                        RemoteConfig.relaunch(fragmentActivity, null, 3)
                    }
                }
                setNegativeButton(getString(R.string.negative_button_text)) { _, _ -> }
            }.create().show()
        }

        /**
         * Only turning the switch on is checked against camera permission; turning it off is
         * always accepted and logged.
         */
        fun onFlashAlertsToggled(
            target: ConfigurationFragment,
        ) = Preference.OnPreferenceChangeListener { _, any ->
            return@OnPreferenceChangeListener when {
                // The comparison any == true sends a non-Boolean value to the else branch, where
                // it is logged as disabled and accepted.
                target.settings.needsCameraPermission() && any == true -> {
                    target.activity?.let { fragmentActivity ->
                        showRingerDialog(R.string.camera_permission_request, fragmentActivity)
                    }
                    // Returning false rejects the change, so the switch stays off while the
                    // permission message is shown.
                    return@OnPreferenceChangeListener false
                }

                else -> {
                    val value = (any as? Boolean)?.let { enabled ->
                        if (enabled) "FLASH_ALERTS_ENABLED" else "FLASH_ALERTS_DISABLED"
                    } ?: "FLASH_ALERTS_DISABLED"
                    ViewUtils.logEvent(AnalyticsEvent(value))
                    return@OnPreferenceChangeListener true
                }
            }
        }

        /**
         * Returning true marks the click as handled.
         */
        private fun handleNameFormatClick(target: ConfigurationFragment) =
            Preference.OnPreferenceClickListener {
                target.nameFormatPicker(); true
            }

        fun openAppPerformance(
            target: ConfigurationFragment
        ) = Preference.OnPreferenceClickListener {
            val intent = Intent(target.requireContext(), AppPerformance::class.java)
            target.startActivity(intent)
            true
        }

        fun openDisplayCallAs(
            target: ConfigurationFragment
        ) = Preference.OnPreferenceClickListener {
            val intent = Intent(target.requireContext(), DisplayIncomingCallAsActivity::class.java)
            target.startActivity(intent)
            true
        }
    }
}

/*
 * Builds the dialer's settings screen from the preferences XML, finds each preference by key and
 * attaches a handler from the companion object, which receives the fragment as an argument. Click
 * handlers open app activities, dialogs or system telecom and sound screens and return true.
 * Change handlers either record an event and accept the new value, or return false to refuse it.
 * The default-SIM row is filled by updateSim, which runs once during setup and again after every
 * pick in chooseSim. The call-bubble switch and onResume share the askedForOverlay flag, so the
 * overlay permission is checked only after the user comes back from system settings.
 */
package com.zenvovo.phoneapp.modules.dialer.fragments.settings

import app.accent.AccentPalette as AccentLabels
import app.accent.AccentDialogFragment as AccentPickerDialog
import utils.trackEvent
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.ManageSpeedDialActivity
import com.zenvovo.phoneapp.ui.activities.AppIconActivity
import com.zenvovo.phoneapp.ui.activities.DisplayIncomingCallAsActivity
import com.zenvovo.phoneapp.ui.activities.backup.GoogleDriveBackup
import com.zenvovo.phoneapp.ui.activities.morecustomization.ContactAvatarActivity
import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsActivity
import com.zenvovo.phoneapp.ui.activities.sounds.CallWaitingSoundActivity
import com.zenvovo.phoneapp.ui.activities.sounds.SIMRingtonesActivity
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import com.zenvovo.phoneapp.utils.utilities.DhunUtil
import dagger.hilt.android.AndroidEntryPoint
import app.contactpicker.MessageDialogFragment
import app.contactpicker.ThemeSettingsFragment as ThemeChooserDialog
import utils.AnalyticsEvent
import extensions.getBroadcastSender
import utils.logDebug
import utils.logEvent
import utils.showToast
import helpers.RemoteConfig
import app.helpers2.SettingsHelper
import java.io.File
import java.util.Locale
import javax.inject.Inject
import app.backup.LocaleManager
import showMessageRes
import app.callscreen.CacheFiles
import app.dialer.calls.AppUtils.getAvailableSIMs as baseAccounts
import app.dialer.calls.AppUtils.getSimAccountStore
import app.dialer.calls.AppUtils.getTelecomManager
import app.dialer.calls.AppUtils.hasMultipleSims
import app.dialer.viewmodel.DialerViewModel

/**
 * Hilt injects languageHelper, dhunUtil and settings through the generated Hilt_SettingsFragment
 * base. Fragment injection happens before onCreate, so these fields are already set when
 * onCreatePreferences reads settings and dhunUtil.
 */
@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {

    /**
     * Scoped to the host activity through activityViewModels, so every fragment of that activity
     * gets the same DialerViewModel instance.
     */
    private val model: DialerViewModel by activityViewModels()

    /**
     * Becomes true only when the user accepts the bubble-permission dialog and is sent to the
     * overlay settings screen. onResume reads it and clears it, so the permission result is
     * checked once per trip to settings.
     */
    private var askedForOverlay: Boolean = false
    /**
     * Kept as a field so updateSim can rewrite its summary and enabled state after setup. Being
     * lateinit, it must be assigned in onCreatePreferences before updateSim or onResume runs.
     */
    private lateinit var defaultSimPreference: Preference
    /**
     * Its summary is recomputed in onResume from settings.getDisplayCallAsSummary().
     */
    private lateinit var displayCallAs: Preference
    /**
     * onResume rewrites this summary each time the screen is shown. It must therefore be assigned
     * before the first onResume.
     */
    private lateinit var prefAutoRedial: Preference
    /**
     * Supplies the locale list, the selected locale and applyLocale to openLanguagePicker.
     */
    @Inject
    lateinit var languageHelper: LocaleManager
    /**
     * Supplies the theme row's summary label.
     */
    @Inject
    lateinit var dhunUtil: DhunUtil
    /**
     * Provides the accent index, the lock state checked by onFlashAlertsChanged, and the
     * display-call-as summary.
     */
    @Inject
    lateinit var settings: JoltPreference

    /**
     * Every findPreference result here is forced with !!, so each key must exist in
     * R.xml.preferences or building the screen throws. The casts also require those keys to be
     * declared as ListPreference or SwitchPreference. The accent, tabs and theme rows are looked
     * up with safe calls instead, so they are skipped when absent.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        // Each lookup is stored both in a local and in its lateinit field, so later methods can
        // reach the row outside this method.
        val prefAutoRedial = findPreference<Preference>("pref_auto_redial_setting")!!
        this.prefAutoRedial = prefAutoRedial
        val defaultSimPreference = findPreference<Preference>("default_sim")!!
        this.defaultSimPreference = defaultSimPreference
        val displayCallAs = findPreference<Preference>("pref_display_incoming_call_as")!!
        this.displayCallAs = displayCallAs
        val contactavatar = findPreference<Preference>("contact_avatar")!!
        val appicon = findPreference<Preference>("app_icon")!!
        val backup = findPreference<Preference>("backup")!!
        val callwaitingsound = findPreference<Preference>("call_waiting_sound")!!
        val managespeeddial = findPreference<Preference>("manage_speed_dial")!!
        val ringtonenotif = findPreference<Preference>("sound_vibration")!!
        val blockedcontacts = findPreference<Preference>("blockedContacts")!!
        val quickResponses = findPreference<Preference>("quickResponses")!!
        val callingAccounts = findPreference<Preference>("callingAccounts")!!
        val accessibility = findPreference<Preference>("accessbility")!!
        val sysCallSetting = findPreference<Preference>("systemCallSetting")!!
        val clearCache = findPreference<Preference>("clearCache")!!
        val setLanguage = findPreference<Preference>("app_language")!!
        val blurIntensity = findPreference<Preference>("call_screen_blur")!! as ListPreference
        val callBubble = findPreference<Preference>("call_bubble")!! as SwitchPreference
        val backgroundLightTint = findPreference<Preference>("use_contact_image_as_background")!! as SwitchPreference
        val showOperator = findPreference<Preference>("show_operator")!! as SwitchPreference
        val flashAlerts = findPreference<Preference>("flash_alerts")!! as SwitchPreference
        val fts = findPreference<Preference>("swipe_to_call_text")!! as SwitchPreference
        val blackTheme = findPreference<Preference>("use_black_theme")!! as SwitchPreference
        val fullScreenCalls = findPreference<Preference>("full_screen_calls")!! as SwitchPreference
        val callbackSIMCheck = findPreference<Preference>("callback_sim_check")!! as SwitchPreference
        val simRingtone = findPreference<Preference>("sim_ringtones")!!
        val flipToSilence = findPreference<Preference>("flip_to_silence")!! as SwitchPreference

        // The checked state is taken from SettingsHelper, not left to the stored preference value.
        // Each time the screen is built, these switches show what SettingsHelper reports.
        blackTheme.setDefaultValue(false)
        blackTheme.isChecked = SettingsHelper.isBlackThemeEnabled(requireContext())
        fullScreenCalls.setDefaultValue(false)
        fullScreenCalls.isChecked = SettingsHelper.isFullScreenCallsEnabled(requireContext())
        callbackSIMCheck.isChecked = SettingsHelper.isCallbackSimCheckEnabled(requireContext())
        showOperator.isChecked = SettingsHelper.isShowOperatorEnabled(requireContext())
        appicon.onPreferenceClickListener = Preference.OnPreferenceClickListener { openAppIcon(this, it) }
        backup.onPreferenceClickListener = Preference.OnPreferenceClickListener { openGoogleDriveBackup(this, it) }
        blurIntensity.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { pref, value -> onBlurChanged(pref, value) }
        callwaitingsound.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { openCallWaitingSound(this, it) }
        flipToSilence.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { pref, value -> onFtsChanged(pref, value) }
        // The per-SIM ringtone row is shown only when hasMultipleSims is true. Visibility is
        // decided once, when the screen is built.
        simRingtone.isVisible = hasMultipleSims(requireContext())
        simRingtone.onPreferenceClickListener = Preference.OnPreferenceClickListener { openSimRingtones(this, it) }
        displayCallAs.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { openDisplayIncomingCallAs(this, it) }
        contactavatar.onPreferenceClickListener = Preference.OnPreferenceClickListener { openContactAvatar(this, it) }
        managespeeddial.onPreferenceClickListener = Preference.OnPreferenceClickListener { openSpeedDial(this, it) }

        val accentPref = findPreference<Preference>(getString(R.string.pref_key_primary_color))
        // The accent's index selects a string resource from AccentLabels.names, so the index must
        // fall inside that array. If context is null, the summary is set to null.
        accentPref?.summary = context?.getString(AccentLabels.names[settings.getAccent().index])
        accentPref?.onPreferenceClickListener = Preference.OnPreferenceClickListener { openAccentPicker(this, it) }

        val tabsPref = findPreference<Preference>("tabs")
        tabsPref?.onPreferenceClickListener = Preference.OnPreferenceClickListener { openTabsActivity(this, it) }

        val theme = findPreference<Preference>(getString(R.string.theme))
        theme?.summary = dhunUtil.getThemeLabel()
        theme?.onPreferenceClickListener = Preference.OnPreferenceClickListener { openThemeChooser(this, it) }
        flashAlerts.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { pref, value -> onFlashAlertsChanged(this, pref, value) }
        fts.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { pref, value -> onSwipeCallChanged(this, pref, value) }
        blackTheme.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { pref, value -> onThemeChanged(this, pref, value) }
        setLanguage.onPreferenceClickListener = Preference.OnPreferenceClickListener { openLanguagePicker(this, it) }

        // Everything below needs a host activity. With none, the rows below keep no listeners and
        // updateSim does not fill the SIM summary.
        val activity = activity ?: return
        // Fills the default-SIM row before its click listener is attached, so the row shows the
        // current choice from the start.
        updateSim()
        ringtonenotif.onPreferenceClickListener = Preference.OnPreferenceClickListener { openSoundSettings(this, it) }
        blockedcontacts.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { openBlockedNumbers(this, activity, it) }
        this.defaultSimPreference.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { onDefaultSimSelected(this, it) }
        quickResponses.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { openRespondViaSmsSettings(this, it) }
        callingAccounts.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { openPhoneAccountsSettings(this, it) }
        accessibility.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { openCallAccessibilitySettings(this, it) }
        sysCallSetting.onPreferenceClickListener = Preference.OnPreferenceClickListener { openCallSettings(this, it) }
        // The class name is written out because a local val named clearCache, a Preference, is in
        // scope here.
        clearCache.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { SettingsFragment.clearCache(activity, it) }
        backgroundLightTint.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { pref, value -> handleContactAsBackgroundChange(pref, value) }
        callBubble.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { pref, value -> onOverlayPermissionRequested(this, pref, value) }
    }

    /**
     * Shows a single-choice dialog. Row 0 is the ask-every-call option, and rows 1 to n are the
     * accounts from baseAccounts in list order. A pick is written to the SIM account store, and
     * then updateSim refreshes the row.
     */
    private fun chooseSim() {
        val activity = activity ?: return

        val simAccountStore = getSimAccountStore(activity)
        val accounts = baseAccounts(activity)
        // The result's id is compared with each account's handle id below. For example, with two
        // SIMs and an id matching the second, indexOfFirst gives 1, so row 2 is preselected. An id
        // that matches no SIM gives -1 + 1 = 0, the ask-every-call row.
        val current = simAccountStore.resolveAccount(null)

        // Position 0 is "ask every call", SIMs follow from position 1
        val selectedIndex = current
            ?.id
            ?.takeIf { it.isNotEmpty() }
            ?.let { id -> accounts.indexOfFirst { it.handle.id == id } + 1 }
            ?: 0

        // Labels follow the fixed first row in the same order as accounts, so choice - 1 indexes
        // accounts directly.
        val labels = mutableListOf<CharSequence>()
        labels += getString(R.string.ask_every_call)
        accounts.forEach { account -> labels += account.label }

        val builder = MaterialAlertDialogBuilder(
            activity,
            R.style.AlertDialog_AppCompat
        )
        builder.setCancelable(false)
        builder.setCancelable(true)
        builder.setTitle(getString(R.string.phoneaccount_choose_sim))
        builder.setSingleChoiceItems(labels.toTypedArray(), selectedIndex) { dialog, choice ->
            if (choice == 0) {
                val store = getSimAccountStore(activity)
                store.setAskEveryTime(true)
                store.saveAccount(null, null)
            } else {
                val chosen = accounts[choice - 1]
                val store = getSimAccountStore(activity)
                store.setAskEveryTime(false)
                store.saveAccount(null, chosen.handle)
            }
            // The summary is refreshed before the dialog closes, so the row shows the new choice
            // at once.
            updateSim()
            dialog.dismiss()
        }
        val canceltext = getString(R.string.cancel)
        builder.setNegativeButton(canceltext) { dialog, _ -> dialog.dismiss() }
        builder.create().show()
    }

    /**
     * With several SIMs, the summary names the account whose handle id matches the stored id, or
     * shows ask-every-call when no id is stored. A stored id that matches no listed account leaves
     * the summary null. With one SIM, the row shows that SIM's label and is disabled. Any
     * exception, such as reading index 0 of an empty account list, falls back to the no-SIM
     * summary and a disabled row.
     */
    private fun updateSim() {
        val activity = activity ?: return
        try {
            if (hasMultipleSims(activity)) {
                val current = getSimAccountStore(activity).resolveAccount(null)
                val id = current?.id
                val match = if (!id.isNullOrEmpty()) baseAccounts(activity)
                    .firstOrNull { it.handle.id == id } else null
                defaultSimPreference.summary =
                    if (!id.isNullOrEmpty()) match?.label else getString(R.string.ask_every_call)
                defaultSimPreference.isEnabled = true
            } else {
                val sim = baseAccounts(activity)[0]
                defaultSimPreference.summary = sim.label
                defaultSimPreference.isEnabled = false
            }
        } catch (e: Exception) {
            defaultSimPreference.summary = getString(R.string.pref_no_sim)
            defaultSimPreference.isEnabled = false
        }
    }

    /**
     * Runs on every return to this screen, so the auto-redial and display-call-as summaries are
     * recomputed after the user leaves and comes back, for example from
     * DisplayIncomingCallAsActivity.
     */
    override fun onResume() {
        super.onResume()
        // The flag is cleared before the check, so a later return without a new request shows no
        // message.
        if (askedForOverlay) {
            askedForOverlay = false
            val activity = requireActivity()
            if (!Settings.canDrawOverlays(activity)) {
                RemoteConfig.showMessage(requireContext(), getString(R.string.alert_bubble_permission_not_granted))
            } else {
                // The switch is turned on here because onOverlayPermissionRequested refused the
                // original toggle by returning false.
                val pref = findPreference<SwitchPreference>("call_bubble")
                if (pref != null) {
                    pref.isChecked = true
                }
                try {
                    RemoteConfig.showMessage(requireContext(), getString(R.string.call_bubble_permission_granted))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // When auto-redial is on, the summary embeds the delay formatted by
        // SettingsHelper.formatAutoRedialDelay. When it is off, a fixed string is shown.
        prefAutoRedial.summary = if (SettingsHelper.isAutoRedialEnabled(requireContext())) {
            val context = requireContext()
            getString(
                R.string.pref_auto_redial_setting_valid,
                SettingsHelper.formatAutoRedialDelay(
                    context,
                    SettingsHelper.getAutoRedialDelay(context)
                )
            )
        } else {
            getString(R.string.pref_auto_redial_setting_invalid)
        }
        displayCallAs.summary = settings.getDisplayCallAsSummary()
    }

    /**
     * Each handler receives the fragment as an argument instead of using this. Being inside the
     * class, the companion can reach private members such as chooseSim and askedForOverlay.
     */
    companion object {

        /**
         * The event name carries the new value; a Boolean true gives CONTACT_AS_BG_true. The
         * change is always accepted.
         */
        private fun handleContactAsBackgroundChange(pref: Preference, value: Any?): Boolean {
            trackEvent("CONTACT_AS_BG_$value")
            return true
        }

        /**
         * Opens the SIM chooser and returns true so the click counts as handled.
         */
        private fun onDefaultSimSelected(fragment: SettingsFragment, preference: Preference): Boolean {
            fragment.chooseSim()
            return true
        }

        /** The swipe-to-call dialog's positive button, for callers holding only the dialog. */
        fun onDialogAction(fragment: SettingsFragment, d: DialogInterface?) {
            if (d != null) onSwipeDialogDismissed(fragment, d)
        }

        /**
         * Does nothing if the fragment has no host activity. Otherwise it hands the activity to
         * RemoteConfig.showPermissionGate.
         */
        private fun onSwipeDialogDismissed(fragment: SettingsFragment, d: DialogInterface) {
            val activity = fragment.activity ?: return
            RemoteConfig.showPermissionGate(activity)
        }

        /**
         * Hands the telecom phone-accounts action string, together with the fragment, to
         * RemoteConfig.launchSettingsIntent.
         */
        private fun openPhoneAccountsSettings(
            fragment: SettingsFragment,
            preference: Preference
        ): Boolean {
            RemoteConfig.launchSettingsIntent(fragment, "android.telecom.action.CHANGE_PHONE_ACCOUNTS")
            return true
        }

        /**
         * Same pattern as openPhoneAccountsSettings, with the respond-via-SMS action string.
         */
        private fun openRespondViaSmsSettings(
            fragment: SettingsFragment,
            pref: Preference
        ): Boolean {
            RemoteConfig.launchSettingsIntent(
                fragment,
                "android.telecom.action.SHOW_RESPOND_VIA_SMS_SETTINGS"
            )
            return true
        }

        /**
         * Starts GoogleDriveBackup as an explicit activity from the fragment's context.
         */
        fun openGoogleDriveBackup(
            fragment: SettingsFragment,
            it: Preference
        ): Boolean {
            val intent = Intent(fragment.requireContext(), GoogleDriveBackup::class.java)
            fragment.startActivity(intent)
            return true
        }

        /**
         * The event name carries the new value, so a Boolean false gives FTS_false. The change is
         * always accepted.
         */
        private fun onFtsChanged(pref: Preference, value: Any?): Boolean {
            trackEvent("FTS_$value")
            return true
        }

        /**
         * Appends the chosen list entry value to BLUR_CHANGED_ and accepts the change.
         */
        private fun onBlurChanged(pref: Preference, value: Any?): Boolean {
            trackEvent("BLUR_CHANGED_$value")
            return true
        }

        /**
         * Logs the event first, then deletes the directory tree at the path
         * CacheFiles.getOtherDir() returns, then shows a toast. If deletion throws, no toast is
         * shown.
         */
        fun clearCache(activity: FragmentActivity, pref: Preference): Boolean {
            logEvent(AnalyticsEvent("CACHE_CLEARED"))
            CacheFiles.deleteRecursively(File(CacheFiles.getOtherDir()))
            showToast(activity, "Cache cleared!")
            return true
        }

        /** The black-theme switch's change, for the merged listener holding the fragment. */
        fun handlePreferenceChange(fragment: SettingsFragment, preference: Preference, newValue: Any?): Boolean =
            onThemeChanged(fragment, preference, newValue)

        /**
         * Recreates the activity first, then broadcasts CONFIGURATION_UPDATED with CU_TYPE set to
         * CU_THEME through the broadcast sender. If context is null, the broadcast is skipped, but
         * the change is still accepted by returning true.
         */
        fun onThemeChanged(
            fragment: SettingsFragment,
            pref: Preference,
            value: Any?
        ): Boolean {
            fragment.requireActivity().recreate()
            val broadcastSender = fragment.context?.getBroadcastSender() ?: return true

            val intent = Intent("CONFIGURATION_UPDATED")
            intent.putExtra("CU_TYPE", "CU_THEME")
            broadcastSender.sendBroadcast(intent)
            return true
        }

        fun openTabsActivity(fragment: SettingsFragment, p: Preference): Boolean {
            fragment.startActivity(Intent(fragment.requireContext(), TabsActivity::class.java))
            return true
        }

        fun openDisplayIncomingCallAs(
            fragment: SettingsFragment,
            pref: Preference
        ): Boolean {
            val intent = Intent(fragment.requireContext(), DisplayIncomingCallAsActivity::class.java)
            fragment.startActivity(intent)
            return true
        }

        private fun openCallWaitingSound(fragment: SettingsFragment, pref: Preference): Boolean {
            fragment.startActivity(Intent(fragment.requireContext(), CallWaitingSoundActivity::class.java))
            return true
        }

        fun openCallSettings(fragment: SettingsFragment, p: Preference): Boolean {
            RemoteConfig.launchSettingsIntent(fragment, "android.telecom.action.SHOW_CALL_SETTINGS")
            return true
        }

        /**
         * Gets the blocked-numbers intent from the telecom manager and starts it from the
         * fragment.
         */
        private fun openBlockedNumbers(
            fragment: SettingsFragment,
            activity: FragmentActivity,
            it: Preference
        ): Boolean {
            val intent = getTelecomManager(fragment.requireContext())
                ?.createManageBlockedNumbersIntent()
            fragment.startActivity(intent!!, null)
            return true
        }

        fun openAppIcon(fragment: SettingsFragment, p: Preference): Boolean {
            fragment.startActivity(Intent(fragment.requireContext(), AppIconActivity::class.java))
            return true
        }

        private fun openSimRingtones(fragment: SettingsFragment, p: Preference): Boolean {
            fragment.startActivity(Intent(fragment.requireContext(), SIMRingtonesActivity::class.java))
            return true
        }

        /**
         * A null or non-Boolean value counts as disabled. After logging, it shows a non-cancelable
         * dialog filled by buildSwipeDialog. The switch change is accepted whatever the user picks
         * in that dialog.
         */
        private fun onSwipeCallChanged(
            fragment: SettingsFragment,
            pref: Preference,
            value: Any?
        ): Boolean {
            val name = if (value as? Boolean ?: false) {
                "SWIPE_CALL_ENABLED"
            } else {
                "SWIPE_CALL_DISABLED"
            }
            logEvent(AnalyticsEvent(name))
            MaterialAlertDialogBuilder(fragment.requireContext(), R.style.AlertDialog_AppCompat).apply {
                setCancelable(false)
                buildSwipeDialog(fragment, this)
            }.create().show()
            return true
        }

        fun onSimChooserClicked(fragment: SettingsFragment, preference: Preference): Boolean {
            fragment.chooseSim()
            return true
        }

        /**
         * Enabling is refused while settings.isLocked() is true: the lock message is shown and
         * returning false keeps the switch off. Turning the switch off is always allowed, as is
         * turning it on when unlocked. Each allowed change logs its matching event.
         */
        fun onFlashAlertsChanged(
            fragment: SettingsFragment,
            preference: Preference,
            newValue: Any?
        ): Boolean {
            if (fragment.settings.isLocked() && newValue == true) {
                fragment.activity?.let { showMessageRes(R.string.lock_info, it) }
                return false
            } else {
                val name = if (newValue == true) {
                    "FLASH_ALERTS_ENABLED"
                } else {
                    "FLASH_ALERTS_DISABLED"
                }
                logEvent(AnalyticsEvent(name))
                return true
            }
        }

        /**
         * Returning false keeps the switch off while the overlay permission is missing. The switch
         * is only turned on later, in onResume, once the user comes back from system settings with
         * the permission granted. If the permission is already held, or the switch is turned off,
         * the change is accepted at once.
         */
        private fun onOverlayPermissionRequested(
            fragment: SettingsFragment,
            p: Preference,
            value: Any?
        ): Boolean {
            // requireActivity throws if the fragment is no longer attached when the switch
            // changes.
            val activity = fragment.requireActivity()
            if (value != true || Settings.canDrawOverlays(activity)) {
                return true
            } else {
                val dialog = MessageDialogFragment().apply {
                    titleText = fragment.getString(R.string.call_bubble_permission_header)
                    messageText = fragment.getString(R.string.call_bubble_permission_message)
                    positiveText = fragment.getString(R.string.okay_ok)
                    negativeText = fragment.getString(R.string.cancel)
                    iconResId = R.drawable.ic_baseline_bubble_chart_24
                    screenName = "CallBubblePermission"
                    cancelable = true
                    listener = object : MessageDialogFragment.DialogListener {
                        override fun onPositiveClicked() {
                            // Set before leaving for system settings, so onResume knows to check
                            // the permission when the user comes back.
                            fragment.askedForOverlay = true
                            // The intent has only the action and no package data.
                            val intent = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION")
                            fragment.startActivity(intent)
                        }

                        override fun onNegativeClickedClicked() {
                            dismiss()
                        }
                    }
                }
                dialog.show(fragment.childFragmentManager, "bubble_permission")
            }
            return false
        }

        fun openCallAccessibilitySettings(fragment: SettingsFragment, p: Preference):
            Boolean {
            RemoteConfig.launchSettingsIntent(
                fragment,
                "android.telecom.action.SHOW_CALL_ACCESSIBILITY_SETTINGS"
            )
            return true
        }

        /**
         * Fills the builder passed by onSwipeCallChanged but neither creates nor shows the dialog;
         * the caller does that. The positive button goes through onSwipeDialogDismissed. The
         * negative button only closes the dialog.
         */
        fun buildSwipeDialog(
            fragment: SettingsFragment,
            dialog: MaterialAlertDialogBuilder
        ) {
            dialog.setTitle(fragment.getString(R.string.swipe_to_call))
            dialog.setMessage(fragment.getString(R.string.swipe_to_call_desc))

            dialog.setPositiveButton(fragment.getString(R.string.app_settings)) { d, _ ->
                onSwipeDialogDismissed(fragment, d)
            }

            val negativeLabel = fragment.getString(R.string.negative_no)
            dialog.setNegativeButton(negativeLabel) { d, _ -> d.dismiss() }
        }

        fun openContactAvatar(
            fragment: SettingsFragment,
            pref: Preference
        ): Boolean {
            fragment.startActivity(Intent(fragment.requireContext(), ContactAvatarActivity::class.java))
            return true
        }

        /**
         * Shows the accent picker as a child dialog fragment under a fixed tag.
         */
        private fun openAccentPicker(
            fragment: SettingsFragment,
            pref: Preference
        ): Boolean {
            AccentPickerDialog().show(fragment.childFragmentManager, "com.zenvovo.phoneapp.tag.ACCENT_PICKER")
            return true
        }

        fun openSpeedDial(
            fragment: SettingsFragment,
            pref: Preference
        ): Boolean {
            fragment.startActivity(
                Intent(
                    fragment.requireContext(),
                    ManageSpeedDialActivity::class.java
                )
            )
            return true
        }

        fun openSoundSettings(fragment: SettingsFragment, p: Preference): Boolean {
            RemoteConfig.launchSettingsIntent(fragment, "android.settings.SOUND_SETTINGS")
            return true
        }

        /**
         * Preselects the first available locale whose language code equals the selected locale's.
         * If none matches, indexOfFirst gives -1 and no row is checked. Each row shows the
         * language's name in that language, so a German locale reads Deutsch.
         */
        fun openLanguagePicker(fragment: SettingsFragment, pref: Preference): Boolean {
            val supportedLanguages = fragment.languageHelper.getAvailableLocales()
            val selectedIndex = supportedLanguages.indexOfFirst {
                it.language == fragment.languageHelper.getSelectedLocale().language
            }

            logDebug("Current Locale -> ${Locale.getDefault().language}")

            val builder = MaterialAlertDialogBuilder(fragment.requireContext(), R.style.AlertDialog_AppCompat)
            builder.setCancelable(false)
            builder.setCancelable(true)
            builder.setTitle(fragment.getString(R.string.language_label))
            builder.setSingleChoiceItems(
                supportedLanguages.map { it.getDisplayLanguage(it) }.toTypedArray(),
                selectedIndex
            ) { dialog, which ->
                dialog.dismiss()
                // The picked locale is applied through languageHelper, and then the activity is
                // recreated so its screens are rebuilt with the new locale.
                fragment.languageHelper.applyLocale(supportedLanguages[which], false)
                fragment.requireActivity().recreate()
            }
            val negativeText = fragment.getString(R.string.cancel)
            builder.setNegativeButton(negativeText) { dialog, _ -> dialog.dismiss() }
            builder.create().show()

            return true
        }

        /**
         * Shows the theme chooser as a child dialog fragment tagged theme_chooser.
         */
        private fun openThemeChooser(fragment: SettingsFragment, preference: Preference): Boolean {
            ThemeChooserDialog().show(fragment.childFragmentManager, "theme_chooser")
            return true
        }
    }

}

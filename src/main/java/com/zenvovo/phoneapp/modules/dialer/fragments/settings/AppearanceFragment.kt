/*
 * Builds the appearance settings screen from an XML resource and hooks each preference to a
 * companion handler that is given the fragment explicitly. Clicks on the app icon, tabs and
 * contact avatar entries start their activities. The accent and theme entries open dialogs in the
 * child fragment manager. Blur changes are only logged, and the black-theme switch recreates the
 * host activity and broadcasts a configuration update. The accent and theme summaries are set once
 * at creation from the stored values, so they do not change here while the screen stays open.
 */
package com.zenvovo.phoneapp.modules.dialer.fragments.settings

import app.accent.AccentPalette as AccentLabels
import app.accent.AccentDialogFragment as AccentPickerDialog
import app.listeners.AnalyticsLogger
import android.content.Intent
import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.AppIconActivity
import com.zenvovo.phoneapp.ui.activities.morecustomization.ContactAvatarActivity
import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsActivity
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import com.zenvovo.phoneapp.utils.utilities.DhunUtil
import utils.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.helpers2.SettingsHelper
import app.contactpicker.ThemeSettingsFragment as ThemeChooserDialog

/**
 * Hilt injects the two lateinit fields before onCreatePreferences runs, so the summary code there
 * can read them.
 */
@AndroidEntryPoint
class AppearanceFragment : Hilt_AppearanceFragment() {

    @Inject
    lateinit var settings: JoltPreference

    @Inject
    lateinit var dhunUtil: DhunUtil

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.appearance_settings_screen, rootKey)

        // Each lookup may return null if the key is missing from the XML, so each later line uses
        // a safe call and skips only that preference.
        val appIcon = findPreference<Preference>("app_icon")
        val accentPicker = findPreference<Preference>(getString(R.string.pref_key_app_accent))
        val tabs = findPreference<Preference>("tabs")
        val contactAvatar = findPreference<Preference>("contact_avatar")
        val themeChooser = findPreference<Preference>(getString(R.string.pref_key_dark_mode))
        val blur = findPreference<ListPreference>("call_screen_blur")
        val blackTheme = findPreference<SwitchPreference>("use_black_theme")


        appIcon?.setOnPreferenceClickListener { openAppIcon(this, it) }
        // The summary is the string resource at the stored accent's index in the names table. An
        // index outside that table throws, so the table must cover every accent index.
        accentPicker?.summary = context?.getString(AccentLabels.names[settings.getAccent().index])
        accentPicker?.setOnPreferenceClickListener { showAccentPicker(this, it) }
        tabs?.setOnPreferenceClickListener { openTabs(this, it) }
        contactAvatar?.setOnPreferenceClickListener { openContactAvatar(this, it) }
        themeChooser?.summary = dhunUtil.getThemeLabel()
        themeChooser?.setOnPreferenceClickListener { showThemeChooser(this, it) }
        // A change listener returns true, so the preference library accepts and saves the chosen
        // blur value after the event is logged.
        blur?.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { pref, newValue ->
            return@OnPreferenceChangeListener onBlurChanged(
                pref,
                newValue
            )
        }
        // The switch shows the value read through SettingsHelper, not the XML or stored default,
        // so the two sources can only disagree until the first toggle.
        blackTheme?.setDefaultValue(false)
        blackTheme?.isChecked = SettingsHelper.isBlackThemeEnabled(requireContext())
        blackTheme?.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { pref, newValue ->
                return@OnPreferenceChangeListener onThemeChanged(
                    this,
                    pref,
                    newValue
                )
            }

    }

    companion object {

        /**
         * Always returns true, so the new switch value is saved, whatever the value is.
         */
        fun onThemeChanged(
            fragment: AppearanceFragment, preference: Preference, newValue: Any?
        ): Boolean {

            // The activity is recreated so the new theme applies to the whole screen.
            fragment.requireActivity().recreate()
            // The broadcast is sent only while the fragment still has a context. CU_THEME tags the
            // update type on the shared CONFIGURATION_UPDATED action.
            fragment.context?.let { ctx ->
                val intent = Intent("CONFIGURATION_UPDATED")
                intent.putExtra("CU_TYPE", "CU_THEME")
                ViewUtils.localBroadcastManager(ctx).sendBroadcast(intent)
            }
            return true

        }

        /**
         * The click handlers return true to mark the click as handled.
         */
        fun openTabs(fragment: AppearanceFragment, preference: Preference): Boolean {
            fragment.startActivity(
                Intent(
                    fragment.requireContext(), TabsActivity::class.java
                )
            )
            return true
        }

        fun openContactAvatar(fragment: AppearanceFragment, preference: Preference): Boolean {
            fragment.startActivity(
                Intent(
                    fragment.requireContext(), ContactAvatarActivity::class.java
                )
            )
            return true
        }

        fun openAppIcon(fragment: AppearanceFragment, preference: Preference): Boolean {
            fragment.startActivity(
                Intent(
                    fragment.requireContext(), AppIconActivity::class.java
                )
            )
            return true
        }

        fun showAccentPicker(fragment: AppearanceFragment, preference: Preference): Boolean {
            // The tag registers the dialog in the child fragment manager, where it can be found
            // again by that name.
            AccentPickerDialog().show(fragment.childFragmentManager, "com.zenvovo.phoneapp.tag.ACCENT_PICKER")
            return true
        }

        fun showThemeChooser(fragment: AppearanceFragment, preference: Preference): Boolean {
            ThemeChooserDialog().show(fragment.childFragmentManager, "theme_chooser")
            return true
        }

        /** The black-theme switch's change, for the merged listener holding the fragment. */
        @JvmStatic
        fun handlePreferenceChange(fragment: AppearanceFragment, preference: Preference, newValue: Any?): Boolean =
            onThemeChanged(fragment, preference, newValue)

        /** The blur list's change, for the Java listener that holds no fragment. */
        @JvmStatic
        fun handlePreferenceChange(preference: Preference, newValue: Any?): Boolean = onBlurChanged(preference, newValue)

        /**
         * The event name embeds the raw value. For example, a new value of "2" logs
         * BLUR_CHANGED_2, and a null value logs BLUR_CHANGED_null.
         */
        fun onBlurChanged(preference: Preference, newValue: Any?): Boolean {
            AnalyticsLogger.logEvent("BLUR_CHANGED_$newValue")
            return true
        }
    }
}

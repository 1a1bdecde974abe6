/*
 * Builds the general settings screen from preferences_other and wires backup/restore, language,
 * contact support and sharing through companion-object factories that take the fragment as target.
 * Rows are looked up with safe calls, so a key missing from the XML leaves that row with no
 * listener or summary and does not throw. The language row shows the selected locale named in its
 * own language. Picking a language applies it through languageHelper and recreates the host
 * activity. A restart prompt built here relaunches through RemoteConfig from its positive button.
 */
package com.zenvovo.phoneapp.modules.dialer.fragments.settings

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.preference.Preference
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.backup.LocaleManager
import utils.AnalyticsEvent
import utils.ViewUtils
import helpers.RemoteConfig
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.ContactSupport
import com.zenvovo.phoneapp.ui.activities.backup.GoogleDriveBackup
import java.util.Locale

@AndroidEntryPoint
class JoltSettingsFragment : Hilt_JoltSettingsFragment() {

    /**
     * Supplies the available locales and the selected one, and applies a new choice.
     */
    @Inject lateinit var languageHelper: LocaleManager

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_other, rootKey)
        val backUp = findPreference<Preference>("backup_restore")
        val language = findPreference<Preference>("app_language")
        val contactSupport = findPreference<Preference>("contact_support")
        val shareApp = findPreference<Preference>("share_app")
        val version = findPreference<Preference>("version")

        backUp?.onPreferenceClickListener = openBackupRestore(this)

        val currentLocale = languageHelper.getSelectedLocale()
        // Passing the locale to its own getDisplayLanguage names it in that language, so a German
        // selection reads "Deutsch".
        language?.summary = currentLocale.getDisplayLanguage(currentLocale)

        language?.onPreferenceClickListener = onLanguageClicked(this)
        contactSupport?.onPreferenceClickListener = openContactSupport(this)
        shareApp?.onPreferenceClickListener = JoltSettingsFragment.shareApp(this)
        version?.summary = "v9.8.2"
    }

    /**
     * The current choice is matched on language code only. If no available locale matches,
     * defIndex is -1 and the list opens with nothing checked.
     */
    private fun openLanguagePicker() {
        val availableLocales = languageHelper.getAvailableLocales()
        val selected = languageHelper.getSelectedLocale().language
        val defIndex = availableLocales.indexOfFirst { it.language == selected }

        ViewUtils.logDebug("Current Locale -> ${Locale.getDefault().language}")

        MaterialAlertDialogBuilder(requireContext(), R.style.App_MaterialAlertDialog).apply {
            setCancelable(true)
            setTitle(requireContext().getString(R.string.choose_language))

            // The items are named the same way as the row summary, each in its own language, for
            // example "English" and "Français".
            fun Locale.displayName(): String{
                return getDisplayLanguage(this)
            }

            // The item order follows availableLocales, which lets the tapped index map straight
            // back to a locale.
            val locales = availableLocales.map { it.displayName() }.toTypedArray()
            setSingleChoiceItems(
                locales,
                defIndex,
                onLanguageSelected(availableLocales)
            )
            setNegativeButton(getString(R.string.pref_cancel_text)) { _, _ -> }
        }.create().show()
    }

    /**
     * Closes the dialog, applies the tapped locale and recreates the activity so that the screen
     * is built again.
     */
    private fun onLanguageSelected(
        languages: List<Locale>
    ) = DialogInterface.OnClickListener { dialog, i ->
        dialog.dismiss()
        languageHelper.applyLocale(languages[i], false)
        requireActivity().recreate()
    }

    private fun openContactSupport() {
        startActivity(Intent(requireContext(), ContactSupport::class.java))
    }

    /**
     * The prompt cannot be cancelled, and any exception thrown while building or showing it is
     * printed and goes no further.
     */
    private fun restartAppPrompt() {
        try {
            MaterialAlertDialogBuilder(requireContext(), R.style.App_MaterialAlertDialog).apply {
                setCancelable(false)
                buildRestartPrompt(this@JoltSettingsFragment, this)
            }.create().show()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure<Unit>(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /** The language dialog's item click in static form: [languages] are language tags, [which] the tapped one. */
        fun onLanguageSelected(target: JoltSettingsFragment, languages: List<String>, dialog: DialogInterface, which: Int) =
            target.onLanguageSelected(languages.map { Locale.forLanguageTag(it) }).onClick(dialog, which)

        /**
         * Only fills the builder and returns it; restartAppPrompt is what creates and shows the
         * dialog.
         */
        fun buildRestartPrompt(target: JoltSettingsFragment, dialog: MaterialAlertDialogBuilder) =
            dialog.apply {
                setTitle(target.getString(R.string.app_name))
                setMessage(target.getString(R.string.language_change_restart_prompt))
                setPositiveButton(target.getString(R.string.pref_restart_text)) { dialogInterface, _ ->
                    target.onRestartDismissed(dialogInterface)
                }
                setNegativeButton(target.getString(R.string.negative_button_text)) { _, _ -> }
            }

        fun onRestartDismissed(target: JoltSettingsFragment, dialog: DialogInterface) = target.onRestartDismissed(dialog)

        /**
         * The receiver of an extension becomes its first parameter, so without this name it would
         * have the same signature as the public onRestartDismissed above.
         */
        @JvmName("onRestartDismissedOf")
        private fun JoltSettingsFragment.onRestartDismissed(dialog: DialogInterface) {
            // Does nothing once the fragment has lost its activity.
            activity?.let { fragmentActivity ->
                RemoteConfig.relaunch(
                    fragmentActivity,
                    null,
                    3
                )
            }
        }

        fun openBackupRestore(target: JoltSettingsFragment): Preference.OnPreferenceClickListener {
            return Preference.OnPreferenceClickListener {
                target.startActivity(
                    Intent(target.requireContext(), GoogleDriveBackup::class.java)
                )
                true
            }
        }

        fun onLanguageClicked(target: JoltSettingsFragment): Preference.OnPreferenceClickListener {
            return Preference.OnPreferenceClickListener {
                target.openLanguagePicker()
                true
            }
        }

        fun openContactSupport(target: JoltSettingsFragment): Preference.OnPreferenceClickListener {
            return Preference.OnPreferenceClickListener {
                target.openContactSupport()
                true
            }
        }

        /**
         * Sends plain text made of the share prompt followed by the application id. The
         * INVITE_CLICKED event is logged after startActivity returns.
         */
        fun shareApp(target: JoltSettingsFragment): Preference.OnPreferenceClickListener {
            return Preference.OnPreferenceClickListener {
                val intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(
                        Intent.EXTRA_TEXT,
                        target.getString(R.string.share_app_prompt) + "com.zenvovo.phoneapp"
                    )
                    type = "text/plain"
                }
                target.startActivity(intent)
                ViewUtils.logEvent(AnalyticsEvent("INVITE_CLICKED"))

                true
            }
        }
    }
}

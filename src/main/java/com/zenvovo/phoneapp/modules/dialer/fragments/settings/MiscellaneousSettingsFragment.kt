/*
 * Shows the miscellaneous settings screen from R.xml.other_settings and builds a prompt to restart
 * the app. restartAppPrompt builds the dialog inline. The companion builds the same title, message
 * and buttons in static form, with the fragment passed explicitly. Both restart paths call
 * activity?.restart(), so nothing happens while the fragment is detached.
 */
package com.zenvovo.phoneapp.modules.dialer.fragments.settings

import android.content.DialogInterface
import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import com.zenvovo.phoneapp.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import utils.restart

class MiscellaneousSettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.other_settings, rootKey)
    }

    private fun restartAppPrompt() {
        val dialog = AlertDialogBuilder(requireContext(), R.style.Theme_DialerApp_AlertDialog)
        // With cancelable off, back presses and outside taps do not close the prompt, so the user
        // must pick a button.
        dialog.setCancelable(false)
        dialog.apply {
            setTitle(getString(R.string.restart_app))
            setMessage(getString(R.string.restart_app_desc))
            setPositiveButton(getString(R.string.apply_changes)) { _, _ ->
                activity?.restart()
            }
            setNegativeButton(getString(R.string.cancel)) { _, _ ->
                // Do nothing
            }
        }
        dialog.create().show()
    }

    companion object {
        /** The restart prompt's restart button: restarts the app (nothing when detached). */
        fun restartApp(fragment: MiscellaneousSettingsFragment, dialog: DialogInterface) {
            fragment.activity?.restart()
        }

        /** Fills [builder] with the restart prompt. */
        fun configureRestartDialog(fragment: MiscellaneousSettingsFragment, builder: AlertDialogBuilder) {
            builder.setTitle(fragment.getString(R.string.restart_app))
            builder.setMessage(fragment.getString(R.string.restart_app_desc))
            // The dialog is passed on to restartApp, which never reads it.
            builder.setPositiveButton(fragment.getString(R.string.apply_changes)) { dialog, _ -> restartApp(fragment, dialog) }
            // A null listener makes Cancel only dismiss the dialog. Unlike restartAppPrompt, this
            // builder's cancelability is left unchanged.
            builder.setNegativeButton(fragment.getString(R.string.cancel), null)
        }
    }
}

/*
 * Handles the accent dialog's OK button. If the adapter's pending selection equals the stored
 * accent, the dialog is only dismissed. Otherwise the new palette index is written to preferences
 * and a local theme-update broadcast is sent. The activity is then recreated and the dialog
 * dismissed.
 */
package app.accent

import android.content.DialogInterface
import android.content.Intent
import androidx.core.content.edit
import utils.ViewUtils
import com.zenvovo.phoneapp.R

class AccentConfirmListener(private val fragment: AccentDialogFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val adapter = fragment.adapter
        val selected = adapter.selected
        val settings = fragment.settings
        if (selected == settings.accent) {
            // No theme change
            fragment.dismiss()
            return
        }
        // With no selection, nothing is saved or broadcast, but the activity is still recreated
        // below.
        selected?.let { accent ->
            settings.apply {
                inner.edit {
                    putInt(
                        context.getString(R.string.key_theme_index),
                        accent.index
                    )
                    apply()
                    // The broadcast goes out right after the preference write, tagged with the
                    // CU_THEME type extra.
                    ViewUtils.localBroadcastManager(context)
                        .sendBroadcast(Intent("CONFIGURATION_UPDATED").apply {
                            putExtra("CU_TYPE", "CU_THEME")
                        })
                }
            }
        }
        fragment.requireActivity().recreate()
        fragment.dismiss()
    }
}

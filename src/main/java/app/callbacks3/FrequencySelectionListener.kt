/*
 * Handles a pick in a list dialog in one of two ways chosen by type: 0 sends a message to the
 * picked number of a contact, and any other value saves the picked backup frequency.
 */
package app.callbacks3

import android.content.DialogInterface
import utils.AnalyticsEvent
import utils.ViewUtils

/**
 * target and data are cast inside each branch, so they must match type or the cast throws.
 */
class FrequencySelectionListener(val type: Int, val target: Any?, val data: Any?) : DialogInterface.OnClickListener {
     override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val activity = target as com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
                val allNumbers = data as Array<String>
                ViewUtils.sendMessage(activity, allNumbers[which])
            }
            else -> {
                val frequencies = target as List<Int>
                val backup = data as com.zenvovo.phoneapp.ui.activities.backup.GoogleDriveBackup
                // which indexes frequencies directly, so the dialog's items must be listed in the
                // same order as this list.
                val selectedFreq = frequencies[which]
                "BACKUP_FREQUENCY_$selectedFreq".apply {
                    ViewUtils.runInBackground(AnalyticsEvent(this))
                    val editor = backup.backupHelper.inner.edit()
                    editor.putInt("BACKUP_FREQUENCY", selectedFreq)
                    editor.commit(); editor.apply()
                    backup.refreshSettingsUi()
                    backup.backupHelper.rescheduleBackup()
                    dialog.dismiss()
                }
            }
        }
    }
}

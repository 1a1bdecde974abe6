package backup.ui

import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.backup.GoogleDriveBackup
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A builder function that configures a [MaterialAlertDialogBuilder]
 * for selecting the backup frequency.
 *
 * The dialog lists the given frequency options with the currently saved one checked,
 * and offers a cancel button.
 */
class BackupFrequencyDialog(private val allFrequency: List<Int>, private val activity: GoogleDriveBackup) :
    (MaterialAlertDialogBuilder) -> Unit {
    override fun invoke(builder: MaterialAlertDialogBuilder) {
        builder.setCancelable(true)
            .setSingleChoiceItems(
                allFrequency.map { activity.backupHelper.getFrequencyName(it) }.toTypedArray(),
                allFrequency.indexOf(
                    activity.backupHelper.sharedBackup.getInt(
                        "BACKUP_FREQUENCY",
                        2
                    )
                )
            ) { dialog, position ->
                // User has selected a new frequency.
                activity.backupHelper.putBackupFrequency(allFrequency[position])
                // Update the UI to reflect the new schedule.
                activity.refreshSettingsUi()
                // Dismiss the dialog shortly after the selection.
                activity.lifecycleScope.launch {
                    // The short delay lets the user see the new choice checked before the dialog
                    // closes; the coroutine runs in the activity's lifecycle scope, so it is
                    // cancelled if the activity is destroyed.
                    delay(300)
                    dialog.dismiss()
                }
            }
            .setNegativeButton(activity.getString(R.string.cancel)) { dialog, _ ->
                // User cancelled the dialog.
                dialog.dismiss()
            }
    }
}

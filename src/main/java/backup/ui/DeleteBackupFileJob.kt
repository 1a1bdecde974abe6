package backup.ui

import com.zenvovo.phoneapp.ui.activities.backup.GoogleDriveBackup

/**
 * A job that runs after the backup file is deleted.
 *
 * It signs out of Google Drive, then hides the progress bar and refreshes the settings UI.
 */
class DeleteBackupFileJob(private val backup: GoogleDriveBackup) {
    /**
     * Sign-out runs before the UI refresh so the refreshed settings reflect the signed-out
     * account.
     */
    suspend fun run() {
        // Step 1: Sign out of Google.
        backup.googleDriveHelper.signOut()
        // Step 2: Hide the progress bar.
        backup.setProgressVisible(false)
        // Step 3: Refresh the UI.
        backup.refreshSettingsUi()
    }
}

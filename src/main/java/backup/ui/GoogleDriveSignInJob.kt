package backup.ui

import com.zenvovo.phoneapp.ui.activities.backup.GoogleDriveBackup

/**
 * Starts signing into Google Drive to perform a backup.
 *
 * The result is delivered to a [GoogleDriveSignInResultCallback].
 */
class GoogleDriveSignInJob(private val backup: GoogleDriveBackup) {
    /**
     * Executes the job by calling the [GoogleDriveHelper]'s sign-in method.
     */
    suspend fun run() {
        // isBackup is true, and the outcome is handled by GoogleDriveSignInResultCallback, not by
        // this job.
        backup.googleDriveHelper.signIn(
            backup,
            true,
            GoogleDriveSignInResultCallback(backup)
        )
    }
}

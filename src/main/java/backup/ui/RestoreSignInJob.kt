package backup.ui

import com.zenvovo.phoneapp.ui.activities.backup.RestoreBackupActivity

/**
 * A job that kicks off the data restore process.
 *
 * It instructs the [GoogleDriveHelper] to begin the sign-in process.
 */
class RestoreSignInJob(private val activity: RestoreBackupActivity) {
    suspend fun run() {
        // isBackup is true here as well, even though this job starts a restore.
        activity.googleDriveHelper.signIn(
            activity,
            true,
            RestoreSignInResultCallback(activity)
        )
    }
}

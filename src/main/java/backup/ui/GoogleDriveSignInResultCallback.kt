/*
 * A function object used as the sign-in listener. It switches to the UI thread, then either
 * refreshes the screen and requests Drive scope through GoogleDriveSignInHandler, or shows the
 * message.
 */
package backup.ui

import com.zenvovo.phoneapp.ui.activities.backup.GoogleDriveBackup
import utils.showToast

/**
 * Receives the Google sign-in outcome of the backup screen: a signed-in user is asked for Drive
 * access next, a failure shows its message.
 */
class GoogleDriveSignInResultCallback(private val backup: GoogleDriveBackup) : (Boolean, String) -> Unit {
    override fun invoke(isSignedIn: Boolean, message: String) {
        // runOnUiThread keeps every screen call on the main thread, whichever thread invokes this.
        backup.runOnUiThread {
            if (isSignedIn) {
                backup.refreshSettingsUi()
                backup.onAuthorizationStarted()
                backup.googleDriveHelper.authorizeDriveScope(GoogleDriveSignInHandler(backup))
            } else {
                backup.showToast(message)
            }
        }
    }
}

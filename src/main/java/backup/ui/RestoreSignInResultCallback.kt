/*
 * A function object used as the sign-in listener of the restore screen. Every branch runs on the
 * UI thread through runOnUiThread.
 */
package backup.ui

import com.zenvovo.phoneapp.ui.activities.backup.RestoreBackupActivity
import utils.showToast

/**
 * Receives the Google sign-in outcome of the restore screen: a signed-in user is asked for Drive
 * access next, a failure shows its message.
 */
class RestoreSignInResultCallback(private val activity: RestoreBackupActivity) : (Boolean, String) -> Unit {
    override fun invoke(isSignedIn: Boolean, message: String) {
        activity.runOnUiThread {
            // Loading is cleared before the branch, so the indicator stops after success and after
            // failure alike.
            activity.setLoading(false)
            if (isSignedIn) {
                activity.updateAccountInfo()
                activity.showAdDialog()
                activity.googleDriveHelper.authorizeDriveScope(RestoreBackupSignInHandler(activity))
            } else {
                activity.showToast(message)
            }
        }
    }
}

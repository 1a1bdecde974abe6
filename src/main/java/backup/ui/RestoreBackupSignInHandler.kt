package backup.ui

import com.google.android.gms.auth.api.identity.AuthorizationResult

import android.app.PendingIntent
import android.content.IntentSender
import androidx.activity.result.IntentSenderRequest
import utils.ViewUtils
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.backup.RestoreBackupActivity

/**
 * A callback function for handling the result of the restore sign-in attempt.
 */
class RestoreBackupSignInHandler(private val activity: RestoreBackupActivity) : (Boolean, AuthorizationResult?) -> Unit {
    override fun invoke(isSignedIn: Boolean, result: AuthorizationResult?) {
        activity.dismissAdDialog()
        // The account info is updated before the restore starts, so the UI shows which account is
        // being restored from.
        if (isSignedIn) {
            // On successful sign-in, update the UI and start the actual restore process.
            // Access granted without a consent screen (given before) counts as the consent result does.
            activity.settings.putBoolean("DRIVE_AUTHORIZED", true)
            activity.updateAccountInfo()
            activity.startRestore()
        } else {
            // Handle sign-in failures, similar to the backup flow.
            val signInIntent: PendingIntent? = result?.pendingIntent
            if (signInIntent != null) {
                try {
                    val request = IntentSenderRequest.Builder(signInIntent).build()
                    // Consent goes through restoreLauncher, which is separate from the backup
                    // flow's launcher.
                    activity.restoreLauncher.launch(request)
                } catch (e: IntentSender.SendIntentException) {
                    ViewUtils.showToast(activity, activity.getString(R.string.failed_to_launch_sign_in_intent))
                }
            } else {
                ViewUtils.showToast(activity, activity.getString(R.string.sign_in_cancelled_or_failed))
            }
        }
    }
}

/*
 * Handles the result of the authorization activity used before a backup restore. It marks the
 * account as authorized and starts the restore, or shows a failure toast; analytics events do
 * nothing.
 */
package app.media

import com.google.android.exoplayer2.analytics.AnalyticsListener

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.auth.api.identity.Identity
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.backup.RestoreBackupActivity
import com.google.android.exoplayer2.util.ListenerSet
import app.dialer.calls.AppUtils

/**
 * Shared callback serving several listener interfaces; each callback casts [target]
 * to the object it acts on.
 */
class RestoreBackupCallback(
    val target: Any
) : ListenerSet.Event<AnalyticsListener>, ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        val activity = target as RestoreBackupActivity
        val activityResult = result as ActivityResult
        // Any result other than OK, including a cancel, is reported as an authorization failure.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val data = activityResult.data
            // An OK result with no data intent does nothing, not even showing a toast.
            if (data != null) {
                val authorizationResult = Identity.getAuthorizationClient(activity)
                    .getAuthorizationResultFromIntent(data)
                // A remaining pending intent means further user consent is needed, so the result
                // counts as a failure.
                if (authorizationResult.pendingIntent != null) {
                    AppUtils.showToast(
                        activity,
                        activity.getString(R.string.failed_auth)
                    )
                } else {
                    // The flag is saved before the account info refresh and the restore, so both
                    // see the account as authorized.
                    activity.settings.putBoolean("DRIVE_AUTHORIZED", true)
                    activity.updateAccountInfo()
                    activity.startRestore()
                }
            }
        } else {
            AppUtils.showToast(
                activity,
                activity.getString(R.string.failed_auth)
            )
        }
    }

    override fun invoke(listener: AnalyticsListener) {
        // Nothing is forwarded to the listener for this event
    }

}

package backup.ui

import com.google.android.gms.auth.api.identity.AuthorizationResult

import android.app.PendingIntent
import android.content.IntentSender
import androidx.activity.result.IntentSenderRequest
import utils.AnalyticsEvent
import utils.ViewUtils
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.backup.GoogleDriveBackup

/**
 * A callback function for handling the result of a sign-in attempt.
 *
 * - On success, it logs the event, refreshes the settings and starts the backup.
 * - On failure, it launches the returned intent so the user can resolve the problem.
 * - It displays an error message when no intent can be launched.
 */
class GoogleDriveSignInHandler(private val activity: GoogleDriveBackup) : (Boolean, AuthorizationResult?) -> Unit {
    override fun invoke(isSignedIn: Boolean, result: AuthorizationResult?) {
        // The ad dialog is dismissed first so it never stays on screen over a toast or a consent
        // prompt, whatever the outcome.
        activity.dismissAdDialog()
        if (isSignedIn) {
            // On successful sign-in, log the event and kick off the automatic backup process.
            ViewUtils.logEvent(AnalyticsEvent("BACKUP_ENABLED"))
            // Access granted without a consent screen (given before) counts as the consent result does.
            activity.joltPreference.setBackupEnabled(true)
            // The settings are refreshed before scheduling, so the UI shows the signed-in state
            // even if scheduling takes time.
            activity.refreshSettingsUi()
            activity.backupHelper.scheduleBackup()
        } else {
            // If sign-in fails, check if an intent was returned that requires user action.
            val signInIntent: PendingIntent? = result?.pendingIntent
            // A null result and a result without a pending intent both fall through to the generic
            // error message.
            if (signInIntent != null) {
                try {
                    // Launch the intent to ask the user for consent.
                    val request = IntentSenderRequest.Builder(signInIntent).build()
                    // The consent result comes back through signInLauncher, so the sign-in flow
                    // continues from that launcher's callback rather than from here.
                    activity.signInLauncher.launch(request)
                } catch (e: IntentSender.SendIntentException) {
                    // If the intent fails to launch, show an error toast as a fallback.
                    ViewUtils.showToast(activity, activity.getString(R.string.failed_to_launch_sign_in_intent))
                }
            } else {
                // If no intent was returned, show a more generic error message.
                ViewUtils.showToast(activity, activity.getString(R.string.sign_in_cancelled_or_failed))
            }
        }
    }
}

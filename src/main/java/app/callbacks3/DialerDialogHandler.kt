package app.callbacks3

import android.content.DialogInterface
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.google.android.play.core.appupdate.AppUpdateInfo as PurchaseResult
import com.google.android.play.core.appupdate.AppUpdateManager as UpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import utils.AnalyticsEvent as LogEventTask
import utils.runInBackground

/**
 * Handler for processing results or confirmations in dialer activity dialogs.
 *
 * @param activity The activity reference.
 * @param mode Mode to determine the type of handling (0 for update result, else migration confirmation).
 */
class DialerDialogHandler(val activity: DialerActivityv2, val mode: Int) :
    (Any?) -> Unit {

    override fun invoke(res: Any?) {
        when (mode) {
            0 -> {
                val result = res as PurchaseResult

                // The update flow is started only for status 3; every other status is ignored.
                if (result.updateAvailability() == 3) {
                    // If the flow fails to start, the stack trace is printed and nothing else
                    // happens, so the dialog still closes normally.
                    try {
                        (activity.appUpdateManager.value as UpdateManager).startUpdateFlowForResult(
                            result,
                            activity.permissionLauncher,
                            AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }

            else -> {
                res as DialogInterface

                // send Event
                runInBackground(LogEventTask("CS_MIGRATION_TURN_ON"))
                // The confirmation reuses the action button's click behaviour. With no binding or
                // no button, nothing happens after the event is logged.
                activity.uiBinding?.actionButton?.callOnClick()
            }
        }
    }
}

/*
 * Handles the dialer's two update entry points by kind, and both act on the AppUpdateInfo passed
 * in when the listener was built.
 */
package app.callbacks3

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import kotlinx.coroutines.launch
import utils.AnalyticsEvent
import utils.ViewUtils

/**
 * The drawer's update card (kind 0): shows the loading dialog and loads the change log, which shows the available
 * version's entry ([ChangeLogLoadCoroutine] hides the loading first). The stale-version snackbar's action (kind 1)
 * starts Play's immediate in-app update for the available version. A flow that fails to start is only printed.
 */
class DialogActionClickListener(private val kind: Int, private val activity: DialerActivityv2, private val info: AppUpdateInfo) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The analytics event is logged for both kinds, before the branch.
        ViewUtils.logEvent(AnalyticsEvent("UPDATE_FROM_MENU"))
        if (kind == 0) {
            activity.showAdDialog()
            // The change log loads on the activity's lifecycle scope, so the load is cancelled if
            // the screen is destroyed.
            activity.lifecycleScope.launch { ChangeLogLoadCoroutine(info, activity)() }
            return
        }
        try {
            // The update flow's result is delivered back to the activity under
            // UPDATE_REQUEST_CODE.
            activity.appUpdateManager.value.startUpdateFlowForResult(
                info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), UPDATE_REQUEST_CODE
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Request code that marks an activity result as coming from the update flow.
         */
        const val UPDATE_REQUEST_CODE = 530
    }
}

/*
 * Builds the dismiss handler for the clear-status dialog: it shows the ad dialog, asks the
 * repository to clear the call status in a lifecycle-bound coroutine, and on success clears the
 * saved and posted status.
 */
package app.callstatus

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import utils.AnalyticsEvent
import utils.ViewUtils
import com.zenvovo.phoneapp.ui.activities.callstatus.CallStatusIntro
import kotlinx.coroutines.launch

internal fun clearStatusDialogListener(intro: CallStatusIntro): (DialogInterface) -> Unit = { _: DialogInterface ->
    intro.showAdDialog()
    intro.lifecycleScope.launch {
        val r = intro.statusViewModel.callStatusRepo.clearCallStatus(
            intro.settings.phoneNumber ?: "",
            intro.settings.prefs.getString("CALL_STATUS_TOKEN", null) ?: ""
        )
        if (r?.isSuccessful == true) {
            intro.statusViewModel.callStatusHelper.saveCallStatus(intro.settings.phoneNumber ?: "", null)
            ViewUtils.logEvent(AnalyticsEvent("CS_CLEAR_STATUS"))
            intro.statusViewModel.postCallStatus(null)
        } else ViewUtils.showMessage(intro, r?.message)
        // Reached from both the success branch and the failure branch, so the ad dialog shown
        // before launch is dismissed either way.
        intro.dismissAdDialog()
    }
}

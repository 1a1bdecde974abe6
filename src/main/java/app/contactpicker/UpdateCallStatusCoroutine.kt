/*
 * Sends a new call status to the server for the given dialog. On success it records the status
 * locally, reports it through onStatusUpdated and closes the dialog. On failure it shows the
 * server message in a toast. run must be called from a coroutine, and it clears the loading state
 * on both paths.
 */
package app.contactpicker

import utils.AnalyticsEvent
import utils.post
import utils.showToast
import com.zenvovo.phoneapp.data.model.CallStatus

class UpdateCallStatusCoroutine(
    private val owner: SetStatusDialog,
    private val status: CallStatus
) {
    suspend fun run() {
        val userId = owner.settings.getUserId().orEmpty()
        // A missing user id or token becomes an empty string, not null, before the request is
        // made.
        val token = owner.settings.prefs.getString("CALL_STATUS_TOKEN", null).orEmpty()
        val result = owner.viewModel.callStatusRepo.setCallStatus(userId, status, token)
        if (result?.isSuccessful == true) {
            owner.callStatusHelper.saveCallStatus(owner.settings.getUserId().orEmpty(), status)
            owner.onStatusUpdated(status)
            owner.dismiss()
            AnalyticsEvent("CS_UPDATE_STATUS").post()
        } else {
            owner.activity?.showToast(result?.message)
        }
        owner.setLoading(false)
    }
}

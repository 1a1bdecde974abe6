/*
 * Runs as a suspend block; the dialog's loading state ends once the request returns, whatever its
 * result.
 */
package app.contactpicker

import com.zenvovo.phoneapp.data.model.CallStatus
import kotlinx.coroutines.CoroutineScope
import utils.ViewUtils

/**
 * Sends the call status written in [dialog] to the server for the signed-in number; on success the
 * status is shown and the dialog closes, otherwise the server's message is shown.
 */
class UpdateStatusCoroutine(val dialog: SetStatusDialog, val status: CallStatus, val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val settings = dialog.settings
        // A missing number or token is sent as an empty string, and the request still goes out.
        val response = dialog.viewModel.callStatusRepo.setCallStatus(
            settings.getLoggedInNumber().orEmpty(), status, settings.callStatusToken.orEmpty()
        )
        dialog.setLoading(false)
        // Only a true status succeeds; a null response reaches the else branch with a null
        // message.
        if (response?.status == true) {
            dialog.viewModel.updateStatus(status)
            dialog.onStatusUpdated(status)
            dialog.dismiss()
        } else {
            ViewUtils.showToast(dialog.context, response?.message)
        }
    }
}

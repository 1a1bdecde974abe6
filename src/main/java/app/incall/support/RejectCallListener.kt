/*
 * Rejects a call with the quick response tapped in a list dialog; which indexes responses, so the
 * dialog items must come from the same list in the same order.
 */
package app.incall.support

import app.logging.LogRouter

import android.content.DialogInterface
import com.zenvovo.phoneapp.modules.incallui.CallDetails

class RejectCallListener(
    private val call: CallDetails,
    private val responses: ArrayList<String>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val controller = CallController.getInstance()
        val callId = call.callId
        val rejectMessage = responses[which]

        // The call is looked up again by id; when it no longer resolves, nothing is rejected, the
        // service flag is left alone and only an error is logged.
        val telecomCall = CallController.findCall(callId)
        if (telecomCall != null) {
            telecomCall.reject(true, rejectMessage)
            CallController.setServiceFlag(false)
        } else {
            LogRouter.dispatcher.error("error rejectCall, call not in call list: %s", callId)
        }
    }
}

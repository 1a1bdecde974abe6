/*
 * Marks the presenter as ending a call, disconnects the call getCall(12, 0) returns when there is
 * one, then dismisses the dialog.
 */
package app.incall.support

import android.content.DialogInterface
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter

class EndCallDialogAction : Function1<DialogInterface, Unit> {
    override fun invoke(dialog: DialogInterface) {
        val inst = InCallPresenter.getInstance()
        if (inst != null) {
            inst.isEndingCall = true
            val calls = inst.callList
            if (calls != null) {
                val c = calls.getCall(12, 0)
                if (c != null) {
                    CallController.disconnectCall(c.callId)
                }
            }
        }
        // Dismissal happens even when no presenter, call list or call is found.
        dialog.dismiss()
    }
}

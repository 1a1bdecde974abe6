/*
 * Handles the close of a SIM choice dialog. When a SIM was picked, it hands that account's handle
 * to the telecom call behind the presenter's primary call, optionally stores the handle, and
 * dismisses the dialog. Otherwise it shows a toast and leaves the dialog open. The four Ref fields
 * are shared holders that the dialog's code fills before this listener runs, so their values are
 * read when the dialog closes, not at construction.
 */
package app.incall.support

import android.content.DialogInterface
import app.dialer.calls.AppUtils
import app.logging.LogRouter
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter
import com.zenvovo.phoneapp.modules.incallui.MainCallActivity
import kotlin.jvm.internal.Ref
import models.SimAccount
import utils.ViewUtils

class SimChoiceDialogListener(
    val simSelected: Ref.BooleanRef,
    val selectedSim: Ref.ObjectRef<SimAccount?>,
    val activity: MainCallActivity,
    val remember: Ref.BooleanRef
) : Function1<DialogInterface, Unit> {
    override fun invoke(dialog: DialogInterface) {
        // Without a selection the dialog is not dismissed, so the user can still pick a SIM.
        if (simSelected.element) {
            val account = selectedSim.element
            if (account != null) {
                val callList = InCallPresenter.getInstance()
                val phoneAccountHandle = account.handle
                if (callList != null) {
                    val enabled = remember.element
                    val primaryCall = callList.primaryCall
                    if (primaryCall != null) {
                        val callDetails = primaryCall.getCallDetails(12, 0)
                        if (callDetails != null) {
                            val callController = CallController.getInstance()
                            if (phoneAccountHandle == null) {
                                LogRouter.dispatcher.log("error phoneAccountSelected, accountHandle is null", *arrayOfNulls<Any>(0))
                            }
                            // The account is passed on even when it is missing; the null case is only logged.
                            val call = callDetails.callId
                            // The telecom call is looked up by the id taken from the primary
                            // call's details; if that call is no longer in the list, the choice is
                            // only logged.
                            val telecomCall = CallController.findCall(call)
                            if (telecomCall != null) {
                                telecomCall.phoneAccountSelected(phoneAccountHandle, enabled)
                            } else {
                                LogRouter.dispatcher.log("error phoneAccountSelected, call not in call list %s", call)
                            }
                        }
                    }
                }
                // Saving happens whenever the account is non-null and remember is set, even when
                // no call was found to receive the choice.
                if (remember.element) {
                    AppUtils.getSimAccountStore(activity).saveAccount(null, phoneAccountHandle)
                }
            }
            dialog.dismiss()
        } else {
            ViewUtils.showToast(activity, activity.getString(R.string.ic_unknown))
        }
    }
}

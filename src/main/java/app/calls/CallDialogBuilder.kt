/*
 * Fills an existing dialog builder for one call on the call history screen, without creating or
 * showing the dialog. It sets a title and a positive button whose click runs ActionDialogHandler
 * with kind 0 for this call and position, removing it from recents and from the adapter. A
 * negative button is added through DialogHelper.
 */
package app.calls

import biz.obretia.callingtunes.modules.dialer.activities.CallHistory
import app.models.CallEntry
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import unnamed.DialogClickListener
import unnamed.DialogHelper
import unnamed.ListWrapperMapper

class CallDialogBuilder(
    val callHistory: CallHistory,
    val call: CallEntry,
    val position: Int,
) : Function1<AlertDialogBuilder, Unit> {
    override fun invoke(p1: AlertDialogBuilder) {
        p1.setTitle(callHistory.getString(2132082916))
        callHistory
            .getString(2132084743)
            .let {
                p1.setPositiveButton(
                    it,
                    DialogClickListener(ActionDialogHandler(callHistory, call, position, 0), 0),
                )
            }
        callHistory
            .getString(2132084094)
            .let { str ->
                DialogHelper.setNegativeButton(ListWrapperMapper.checkedButtonAction(str, "getString(...)"), 0, p1, str)
            }
    }
}

/*
 * Opens the options dialog for one recent call on the contact call history screen. It makes a
 * non-cancelable dialog builder, lets CallOptionsDialog add the title and buttons, then creates
 * and shows it. The position is passed through so removal can target that row.
 */
package app.calls

import biz.obretia.callingtunes.modules.dialer.activities.ContactCallHistory
import app.models.CallEntry
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder

class RecentCallDialogShower(
    val contactCallHistory: ContactCallHistory,
) : Function2<CallEntry, Int, Unit> {
    override fun invoke(
        recentCall: CallEntry,
        position: Int,
    ) {
        val callOptionsDialog = CallOptionsDialog(contactCallHistory, recentCall, position)
        AlertDialogBuilder(
            contactCallHistory,
            2132148731,
        ).let {
            it.setCancelable(false)
            callOptionsDialog.invoke(it)
            it.create().show()
        }
    }
}

/*
 * Fills a dialog builder for one call on the contact call history screen. It sets a title, a
 * positive button whose click runs CallRemovalAction for this call and index, and a negative
 * button through DialogHelper. RecentCallDialogShower calls this and then creates and shows the
 * dialog.
 */
package app.calls

import biz.obretia.callingtunes.modules.dialer.activities.ContactCallHistory
import app.models.CallEntry
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import unnamed.DialogClickListener
import unnamed.DialogHelper
import unnamed.ListWrapperMapper

class CallOptionsDialog(
    val contactCallHistory: ContactCallHistory,
    val call: CallEntry,
    val index: Int,
) : Function1<AlertDialogBuilder, Unit> {
    override fun invoke(p1: AlertDialogBuilder) {
        p1.setTitle(contactCallHistory.getString(2132082916))
        contactCallHistory
            .getString(2132084743)
            .let {
                p1.setPositiveButton(it, DialogClickListener(CallRemovalAction(contactCallHistory, call, index), 0))
            }
        contactCallHistory
            .getString(2132084094)
            .let { str ->
                DialogHelper.setNegativeButton(ListWrapperMapper.checkedButtonAction(str, "getString(...)"), 0, p1, str)
            }
    }
}

/*
 * Removes one call on the contact call history screen once the dialog's positive button fires. The
 * dialer view model drops the call from recents, then a copy of the adapter's current list, minus
 * the item at position, is submitted.
 */
package app.calls

import android.content.DialogInterface
import biz.obretia.callingtunes.modules.dialer.activities.ContactCallHistory
import app.models.CallEntry
import app.dialer.viewmodel.DialerViewModel
import java.util.ArrayList

class CallRemovalAction(
    val contactCallHistory: ContactCallHistory,
    val call: CallEntry,
    val position: Int,
) : Function1<DialogInterface, Unit> {
    override fun invoke(
        p1: DialogInterface,
    ) {
        val dialerViewModel = contactCallHistory.dialerViewModel.value as DialerViewModel
        dialerViewModel.removeFromRecent(call)
        contactCallHistory.adapter
            .let { recentCallsAdapter ->
                val entries = ArrayList<CallEntry>()
                entries.addAll(recentCallsAdapter.currentList)
                // position must still match the list as it was when the dialog opened; an
                // out-of-range value throws IndexOutOfBoundsException.
                entries.removeAt(position)
                recentCallsAdapter.submitList(entries)
            }
    }
}

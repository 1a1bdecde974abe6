/*
 * Dialog callback that unblocks the call's number through AppUtils, using the fragment's context.
 * It then asks the fragment's view model to refresh the recent list.
 */
package app.fragments

import android.content.DialogInterface
import app.dialer.calls.AppUtils
import app.models.CallEntry
import biz.obretia.ctunesdialer.fragments.RecentTabFragment

/** Positive button of a blocked call's dialog: unblocks the call's number and reloads the recents. */
class AlarmReceiverAction(
    private val fragment: RecentTabFragment,
    private val call: CallEntry,
    private val kind: Int
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        AppUtils.unblockNumber(fragment.requireContext(), call.number)
        fragment.viewModel.refreshRecent()
    }
}

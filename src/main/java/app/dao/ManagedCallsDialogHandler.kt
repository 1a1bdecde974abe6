/*
 * When invoked with the dialog, copies the adapter's selected items into a new ArrayList, asks the
 * activity's view model to delete those call logs, and then dismisses the dialog.
 */
package app.dao

import android.content.DialogInterface
import app.diff.RecentCallsAdapter
import com.zenvovo.phoneapp.modules.welvitro.activities.ManagedCalls

/**
 * Confirm button of the managed-calls delete alert (kind 1, the only one used): deletes the call
 * log entries selected in the adapter, then closes the dialog.
 */
class ManagedCallsDialogHandler(
    private val kind: Int,
    private val activity: ManagedCalls,
    private val adapter: RecentCallsAdapter,
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        activity.viewModel.deleteCallLogs(ArrayList(adapter.getSelectedItems()))
        dialog.dismiss()
    }
}

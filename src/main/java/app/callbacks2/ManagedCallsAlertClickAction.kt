/*
 * Fills in a confirmation alert builder for the managed-calls screen. It sets a help title, puts
 * the delete confirmation in the negative button slot routed to a handler built from the screen
 * and its adapter, and adds a cancel button through a helper.
 */
package app.callbacks2

import app.dao.ManagedCallsDialogHandler
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.diff.RecentCallsAdapter
import unnamed.DialogClickListener
import unnamed.DialogHelper
import unnamed.ListWrapperMapper
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.welvitro.activities.ManagedCalls

class ManagedCallsAlertClickAction(
    private val act: ManagedCalls,
    private val adapter: RecentCallsAdapter
) : Function1<AlertDialogBuilder, Unit> {
    override fun invoke(p1: AlertDialogBuilder) {
        p1.setTitle(act.resources.getString(R.string.help))
        p1.setNegativeButton(
            act.getString(R.string.yes_delete),
            DialogClickListener(ManagedCallsDialogHandler(1, act, adapter), 0)
        )
        // The same cancel label is passed both wrapped and raw to the helper.
        val cancelText = act.getString(R.string.cancel)
        DialogHelper.addButton(ListWrapperMapper.wrap(cancelText, "getString(...)"), 0, p1, cancelText)
    }
}

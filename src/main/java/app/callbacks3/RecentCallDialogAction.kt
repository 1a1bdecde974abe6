/*
 * Each time it is invoked for a recent call, opens a non-cancelable, themed dialog whose content
 * is filled in by a CategoryInsertAction of kind 1.
 */
package app.callbacks3

import com.google.android.material.dialog.MaterialAlertDialogBuilder as b_2
import app.models.CallEntry
import app.dao.CategoryInsertAction
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity

class RecentCallDialogAction(private val activity: ContactDetailActivity) : (CallEntry, Int) -> Unit {
    override fun invoke(recentCall: CallEntry, index: Int) {  // index is ignored
        val action = CategoryInsertAction(activity, recentCall, 1)
        val builder = b_2(activity, R.style.JoltAlertDialogTheme)
        builder.setCancelable(false)
        action.invoke(builder)  // invoke the logic to set dialog content on the builder
        // Content has to be set before create(), because the dialog is built from the builder's
        // state at that moment.
        builder.create().show()
    }
}

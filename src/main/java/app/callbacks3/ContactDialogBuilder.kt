/*
 * Fills a Material alert dialog builder handed in by the caller with a cancelable delete-contact
 * confirmation. Nothing here creates or shows the dialog, so the caller must do that after
 * invoking this object.
 */
package app.callbacks3

import unnamed.DialogClickListener
import unnamed.DialogHelper
import unnamed.ListWrapperMapper
import com.google.android.material.dialog.MaterialAlertDialogBuilder as b_2
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity

class ContactDialogBuilder(private val activity: ContactDetailActivity) : (b_2) -> Unit {
    override fun invoke(builder: b_2) {
        with(builder) {
            val ctx = activity
            setCancelable(true)
            setTitle(ctx.getString(R.string.dialog_delete_contact_title))
            setMessage(ctx.getString(R.string.dialog_delete_contact_description))
            // Clicks on the delete button go through a DialogClickListener that wraps a
            // PositiveAction of kind 2 built on the same activity.
            setPositiveButton(
                ctx.getString(R.string.action_delete),
                DialogClickListener(PositiveAction(ctx, 2), 0)
            )
            val cancelText = ctx.getString(R.string.action_cancel)
            DialogHelper.addButton(
                ListWrapperMapper.wrap(
                    cancelText,
                    "getString(...)"
                ), 0, this, cancelText
            )
        }
    }
}

package app.callbacks3

import N2.PositiveAction
import com.google.android.material.dialog.MaterialAlertDialogBuilder as b_2
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity

/**
 * Fills a cancelable delete-contact confirmation dialog.
 */
class ContactDialogBuilder(private val activity: ContactDetailActivity) : (b_2) -> Unit {
    override fun invoke(builder: b_2) {
        with(builder) {
            val ctx = activity
            val params = a
            params.m = true
            o(ctx.getString(R.string.dialog_delete_contact_title))
            params.f = ctx.getString(R.string.dialog_delete_contact_description)
            // The delete button runs PositiveAction with kind 2 when tapped.
            l(
                ctx.getString(R.string.action_delete),
                DialogClickListener(PositiveAction(ctx, 2), 0)
            )
            // The cancel button goes through DialogHelper with the same text wrapped, rather than
            // a direct builder call.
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

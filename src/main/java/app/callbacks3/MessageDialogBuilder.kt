/*
 * Fills a caller-supplied Material dialog builder with the given message, a custom-action button
 * and a cancel button. It sets no title or cancelability, and the caller creates and shows the
 * dialog.
 */
package app.callbacks3

import unnamed.DialogClickListener
import unnamed.DialogHelper
import unnamed.ListWrapperMapper
import com.google.android.material.dialog.MaterialAlertDialogBuilder as b_2
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import app.callbacks2.DialogConfirmListener

class MessageDialogBuilder(
    private val activity: ContactDetailActivity,
    private val message: String
) : (b_2) -> Unit {
    override fun invoke(builder: b_2) {
        val message = message
        val activity = activity
        with(builder) {
            setMessage(message)
            val confirmString = activity.getString(R.string.custom)
            // Clicks on the custom button go to a DialogConfirmListener of kind 1 on this
            // activity, wrapped in DialogClickListener.
            val customListener = DialogClickListener(DialogConfirmListener(activity, 1), 0)
            setPositiveButton(confirmString, customListener)
            val cancelString = activity.getString(R.string.cancel)
            DialogHelper.addButton(ListWrapperMapper.wrap(cancelString, "getString(...)"), 0, this, cancelString)
        }
    }
}

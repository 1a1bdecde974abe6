/*
 * Builds a new popup menu on each long press, anchored to the row's root view rather than to the
 * pressed view, with one or two entries.
 */
package app.callbacks3

import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.viewbinding.ViewBinding
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import contacts.ContactNumber

/**
 * Long press on a number row of the contact screen: a menu at the row to copy the number or, for a
 * number that is not primary yet, make it the contact's primary number.
 */
class PhoneNumberLongClickListener(
    private val activity: ContactDetailActivity,
    private val phoneNumber: ContactNumber,
    private val item: ViewBinding,
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val popup = PopupMenu(activity, item.root)
        popup.menu.add(activity.getString(R.string.copy_number))
            .setOnMenuItemClickListener(DialNumberMenuListener(activity, phoneNumber))
        if (!phoneNumber.isPrimary) {
            popup.menu.add(activity.getString(R.string.set_as_primary))
                .setOnMenuItemClickListener(SetPrimaryNumberListener(activity, phoneNumber))
        }
        popup.show()
        // Returning true consumes the long press, so no click is delivered after it.
        return true
    }
}

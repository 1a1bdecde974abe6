/*
 * Despite its name, this menu listener copies the contact's number to the clipboard and reports
 * the click as handled.
 */
package app.callbacks3
import contacts.ContactNumber

import android.view.MenuItem
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import com.zenvovo.phoneapp.modules.dialer.activities.copyToClipboard

class DialNumberMenuListener(
    private val activity: ContactDetailActivity,
    private val phoneNumber: ContactNumber
) :
    MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        activity.copyToClipboard(phoneNumber.number, null)
        // Returning true consumes the click, so no other handler runs for it.
        return true
    }
}

/*
 * Marks the chosen number as the contact's only primary number, records an analytics event, and
 * redraws the number list.
 */
package app.callbacks3
import contacts.ContactNumber
import utils.trackEvent

import android.view.MenuItem
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity

class SetPrimaryNumberListener(
    private val activity: ContactDetailActivity,
    private val phoneNumber: ContactNumber
) :
    MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        trackEvent(SetPrimaryNumberTask(activity, phoneNumber))

        // Numbers are compared by their string. Every entry with the same number string becomes
        // primary, and all other entries are cleared.
        activity.contact?.numbers?.forEach { contactNumber ->
            contactNumber.isPrimary = contactNumber.number == phoneNumber.number
        }

        // The numbers are re-rendered so the new primary flag is shown.
        activity.renderNumbers()
        return true
    }
}

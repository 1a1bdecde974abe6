/*
 * Opens the contact support screen from a menu item on the dialer activity and returns true so the
 * click counts as handled.
 */
package app.callbacks3

import android.content.Intent
import android.view.MenuItem
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.ui.activities.ContactSupport

class ContactSupportMenuListener(
    val activity: DialerActivityv2,
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        activity.startActivity(Intent(activity, ContactSupport::class.java))
        return true
    }
}

/*
 * Sets the dialer's contacts view model actionRequested flag to true on a menu item click,
 * consuming the click.
 */
package app.callbacks3

import android.view.MenuItem
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2

class ActionMenuItemListener(val activity: DialerActivityv2) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        activity.contactsViewModel.actionRequested.value = true
        return true
    }
}

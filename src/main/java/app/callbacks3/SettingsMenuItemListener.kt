/*
 * Opens MySettingsActivity from the dialer when the menu item is clicked, and returns true so the
 * click counts as handled.
 */
package app.callbacks3

import android.content.Intent
import android.view.MenuItem
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.modules.dialer.activities.MySettingsActivity

class SettingsMenuItemListener(val activity: DialerActivityv2) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean { activity.startActivity(Intent(activity, MySettingsActivity::class.java)); return true }
}

/*
 * Starts the group-calls-by customization screen from a menu item on the dialer activity and
 * always reports the click as handled.
 */
package app.callbacks3

import android.content.Intent
import android.view.MenuItem
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.ui.activities.morecustomization.GroupCallsBy

class GroupCallsByMenuListener(
    val activity: DialerActivityv2,
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        activity.startActivity(Intent(activity, GroupCallsBy::class.java))
        return true
    }
}

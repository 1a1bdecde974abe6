/*
 * Routes the delete item to DrawerClickListener kind 1, as if its button were tapped.
 */
package menus

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.incall.ui.DrawerClickListener
import biz.obretia.ctunesdialer.fragments.RecentTabFragment
import com.zenvovo.phoneapp.R

/** The recents toolbar's menu: its delete item asks to delete the selected calls. */
class RecentMenuClickListener(val fragment: RecentTabFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.deleteRecentMenu) {
            // onClick gets null because no view was clicked.
            DrawerClickListener(fragment, 1).onClick(null)
        }
        // Returns true for every item, so all menu clicks are marked as handled here, not just
        // delete.
        return true
    }
}

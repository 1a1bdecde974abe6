/*
 * Fills one popup menu item that edits either a favourite contact (kind 0) or a group (any other
 * kind). Kind decides how target, item and the ItemHolder passed to invoke are cast, so a
 * mismatched pair throws ClassCastException. In both branches, color becomes the icon tint and
 * position is written to labelColor.
 */
package app.binding

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.base.BaseFragment
import app.fragments.RecentTabDialogDispatcher
import contacts.Contact
import contacts.Group
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.fragments.FavouritesFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment

class ContactEditItemBinder(
    val target: BaseFragment,
    val activity: FragmentActivity,
    val color: Int,
    val position: Int,
    val item: Any,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as FavouritesFragment
                val contact = item as Contact
                val menuItem = p1 as MaterialPopupMenuBuilder.ItemHolder
                menuItem.label = fragment.getString(R.string.action_edit)
                // getDrawable can return null, which leaves the item without an icon.
                menuItem.iconDrawable = this.activity.let { c -> ContextCompat.getDrawable(c, R.drawable.ic_contact_card) }
                menuItem.iconColor = this.color
                menuItem.labelColor = this.position
                // Selecting the item hands the contact and fragment to RecentTabDialogDispatcher
                // with kind 1.
                menuItem.callback = RecentTabDialogDispatcher(1, fragment, contact)
                return
            }
            else -> {
                val fragment = target as GroupsFragment
                val group = item as Group
                val menuItem = p1 as MaterialPopupMenuBuilder.ItemHolder
                menuItem.label = fragment.getString(R.string.group_edit)
                menuItem.iconDrawable = this.activity.let { c -> ContextCompat.getDrawable(c, R.drawable.ic_edit_group) }
                menuItem.iconColor = this.color
                menuItem.labelColor = this.position
                // ContactActionHandler kind 1 is built only when the item is tapped, and it opens
                // the group edit dialog for this fragment and group.
                menuItem.callback = { ContactActionHandler(1, fragment, group)() }
                return
            }
        }
    }
}

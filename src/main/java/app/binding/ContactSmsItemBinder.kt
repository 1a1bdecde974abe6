/*
 * Fills one messaging popup menu item. Kind 0 casts target to FavouritesFragment and item to
 * Contact, and hands selection to ClipboardFavouriteDispatcher kind 1. Any other kind casts to
 * GroupsFragment and Group, labels the item with the group email string and hands selection to
 * EmailGroupAction. In both branches, color tints the icon and position goes to labelColor.
 */
package app.binding

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.base.BaseFragment
import app.fragments.ClipboardFavouriteDispatcher
import app.groups.callbacks.EmailGroupAction
import contacts.Contact
import contacts.Group
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.fragments.FavouritesFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment

class ContactSmsItemBinder(
    val target: BaseFragment,
    val activity: FragmentActivity,
    val color: Int,
    val position: Int,
    val item: Any, val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as FavouritesFragment
                val contact = item as Contact
                // This cast throws if invoke receives anything else, such as a SectionHolder.
                val menuItem = p1 as MaterialPopupMenuBuilder.ItemHolder

                menuItem.label = fragment.getString(R.string.dialer_sms)
                menuItem.iconDrawable = this.activity.let { c -> ContextCompat.getDrawable(c, R.drawable.ic_message_action) }
                menuItem.iconColor = this.color
                menuItem.labelColor = this.position
                menuItem.callback = ClipboardFavouriteDispatcher(1, fragment, contact)
                return
            }
            else -> {
                val fragment = target as GroupsFragment
                val group = item as Group
                val menuItem = p1 as MaterialPopupMenuBuilder.ItemHolder
                menuItem.label = fragment.getString(R.string.group_email)
                menuItem.iconDrawable = this.activity.let { c -> ContextCompat.getDrawable(c, R.drawable.ic_sms) }
                menuItem.iconColor = this.color
                menuItem.labelColor = this.position
                // EmailGroupAction takes the group first and the fragment second, the reverse of
                // this class's field order.
                menuItem.callback = EmailGroupAction(group, fragment)
                return
            }
        }
    }
}

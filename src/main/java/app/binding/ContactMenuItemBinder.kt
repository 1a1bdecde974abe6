/*
 * Fills one call-labelled popup menu item for a favourite contact (kind 0) or a group (any other
 * kind). Both branches use the call icon, tint it with color and write position into labelColor.
 * They differ in the label and in the arguments handed to ContactActionCallback.
 */
package app.binding

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.base.BaseFragment
import contacts.Contact
import contacts.Group
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.fragments.FavouritesFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment

class ContactMenuItemBinder(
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
                menuItem.label = fragment.getString(R.string.dialer_call)
                menuItem.iconDrawable = this.activity.let { c -> ContextCompat.getDrawable(c, R.drawable.ic_call_action) }
                menuItem.iconColor = this.color
                menuItem.labelColor = this.position
                // Kind 0 of ContactActionCallback expects the contact first and the fragment
                // second, so the argument order here matters.
                menuItem.callback = { ContactActionCallback(0, contact, fragment)() }
                return
            }
            else -> {
                val fragment = target as GroupsFragment
                val group = item as Group
                val menuItem = p1 as MaterialPopupMenuBuilder.ItemHolder
                menuItem.label = fragment.getString(R.string.group_call)
                menuItem.iconDrawable = this.activity.let { c -> ContextCompat.getDrawable(c, R.drawable.ic_call_action) }
                menuItem.iconColor = this.color
                menuItem.labelColor = this.position
                // Kind 1 expects the opposite order, fragment then group. A new callback object is
                // created on each tap, and its Unit result is ignored.
                menuItem.callback = { ContactActionCallback(1, fragment, group)() }
                return
            }
        }
    }
}

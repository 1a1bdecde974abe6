package app.binding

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

/**
 * Kind 0 needs a FavouritesFragment and a Contact, any other kind a GroupsFragment and a Group;
 * other pairings fail the casts.
 */
class ContactSmsItemBinder(
    val target: BaseFragment,
    val activity: FragmentActivity,
    val color: Int,
    val position: Int,
    val item: Any, val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = target as FavouritesFragment
                val contact = item as Contact
                val menuItem = p1 as k5.b_2.b_3

                menuItem.d = fragment.getString(R.string.dialer_sms)
                // getDrawable may return null, which is stored as it is.
                menuItem.f = this.activity.let { c -> ContextCompat.getDrawable(c, R.drawable.ic_message_action) }
                menuItem.g = this.color
                menuItem.e = this.position
                // This dispatcher gets the fragment before the contact, while the group action
                // below gets the group before the fragment.
                menuItem.a_5 = ClipboardFavouriteDispatcher(1, fragment, contact)
                return Unit
            }
            else -> {
                val fragment = target as GroupsFragment
                val group = item as Group
                val menuItem = p1 as k5.b_2.b_3
                menuItem.d = fragment.getString(R.string.group_email)
                menuItem.f = this.activity.let { c -> ContextCompat.getDrawable(c, R.drawable.ic_sms) }
                menuItem.g = this.color
                menuItem.e = this.position
                menuItem.a_5 = EmailGroupAction(group, fragment)
                return Unit
            }
        }
    }
}

/*
 * Supplies popup menu content for three screens by kind. Kind 0 fills one item for a recent call,
 * kind 1 fills one item for a favourite contact, and any other kind adds three items for a group
 * to a section. Each branch casts fragment, item and receiver to that kind's types, so a caller
 * must pair the kind with a matching fragment, item and receiver.
 */
package app.fragments

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.binding.ContactActionHandler
import app.binding.ContactEditItemBinder
import app.groups.callbacks.GroupItemConfigurer
import app.groups.callbacks.GroupItemConfigurer2 as GroupSectionItemBuilder
import app.base.BaseFragment
import biz.obretia.ctunesdialer.fragments.RecentTabFragment
import app.models.CallEntry
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder
import com.zenvovo.phoneapp.modules.dialer.fragments.FavouritesFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment
import contacts.Contact
import contacts.Group

class MenuItemsBuilder(
    private val fragment: BaseFragment,
    private val activity: FragmentActivity,
    private val itemId: Int,
    private val groupId: Int,
    private val item: Any,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val fragment = this.fragment as RecentTabFragment
                val call = this.item as CallEntry
                (receiver as MaterialPopupMenuBuilder.ItemHolder).apply {
                    label = fragment.getString(2132083452)
                    iconDrawable = ContextCompat.getDrawable(activity, 2131231030)
                    iconColor = itemId
                    // Each single item here takes its icon colour from itemId and its label colour
                    // from groupId. The tap runs RecentTabCallDialogAction with this fragment and
                    // call.
                    callback = RecentTabCallDialogAction(fragment, call)
                    labelColor = groupId
                }
            }
            1 -> {
                val fragment = this.fragment as FavouritesFragment
                val contact = this.item as Contact
                (receiver as MaterialPopupMenuBuilder.ItemHolder).apply {
                    label = fragment.getString(2132082887)
                    iconDrawable = ContextCompat.getDrawable(activity, 2131231692)
                    iconColor = itemId
                    // The tap runs ContactActionHandler with selector 0 for this contact.
                    callback = ContactActionHandler(0, contact, fragment)
                    labelColor = groupId
                }
            }
            else -> {
                val fragment = this.fragment as GroupsFragment
                val group = this.item as Group
                val section = receiver as MaterialPopupMenuBuilder.SectionHolder
                // ContactEditItemBinder is given kind 1 here to handle a Group, whereas
                // CallMenuItemBuilder passes it kind 0 with a Contact.
                section.item(ContactEditItemBinder(fragment, activity, itemId, groupId, group, 1))
                section.item(GroupItemConfigurer(fragment, activity, itemId, groupId, group))
                section.item(GroupSectionItemBuilder(fragment, activity, itemId, groupId, group))
            }
        }
    }
}

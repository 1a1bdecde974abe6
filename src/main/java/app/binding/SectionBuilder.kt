/*
 * Fills a popup menu for a favourite contact or a group. The two public constructors fix kind, 0
 * for a contact and 1 for a group, and store the pair in target and item in opposite orders, which
 * invoke undoes when casting. Kind 0 adds items to one section, while kind 1 sets the popup style
 * and adds two sections.
 */
package app.binding

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder

import androidx.fragment.app.FragmentActivity
import app.fragments.CallOptionItemBuilder
import app.fragments.MenuItemsBuilder
import app.fragments.RecentMenuItemBuilder
import contacts.Contact
import contacts.Group
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.fragments.FavouritesFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment

class SectionBuilder private constructor(
    val index: Int,
    val count: Int,
    val kind: Int,
    val activity: FragmentActivity,
    val target: Any,
    val item: Any,
) : (Any?) -> Unit {
    constructor(
        index: Int,
        count: Int,
        activity: FragmentActivity,
        contact: Contact,
        fragment: FavouritesFragment,
    ) : this(index, count, 0, activity, contact, fragment)

    constructor(
        fragment: GroupsFragment,
        activity: FragmentActivity,
        index: Int,
        count: Int,
        group: Group,
    ) : this(
        kind = 1,
        activity = activity,
        index = index,
        count = count,
        target = fragment,
        item = group,
    )

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val contact = target as Contact
                val fragment = item as FavouritesFragment
                // p1 must be a SectionHolder in kind 0 and a MaterialPopupMenuBuilder in any other kind.
                val section = p1 as MaterialPopupMenuBuilder.SectionHolder
                // Items appear in the order they are added: the name header first, then the
                // contact actions.
                section.item { ContactItemBinder(index, contact)(this) }
                section.item(MenuItemsBuilder(fragment, activity, count, index, contact, 1))
                // The call-option item is added only for contacts with two or more numbers.
                if (contact.numbers.size > 1) {
                    section.item(CallOptionItemBuilder(count, index, activity, contact, fragment))
                }
                // count and index fill the binder's color and position slots, so the binder tints
                // with count and writes index to labelColor.
                section.item { ContactMenuItemBinder(fragment, activity, count, index, contact, 0)(this) }
                return
            }
            else -> {
                val fragment = target as GroupsFragment
                val group = item as Group
                val popup = p1 as MaterialPopupMenuBuilder
                popup.style = R.style.Sps8PopupMenuStyle
                // Each section comes from its own builder, and the sections appear in the order
                // they are added.
                popup.section(RecentMenuItemBuilder(fragment, activity, index, count, group, 1))
                popup.section(MenuItemsBuilder(fragment, activity, index, count, group, 2))
                return
            }
        }
    }
}

/*
 * Supplies popup menu content by kind. Kind 0 fills one item for a recent call whose tap runs
 * RecentTabRedialAction; any other kind adds two items for a group to a section. The fragment,
 * item and receiver are cast to the types that kind expects.
 */
package app.fragments

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.binding.ContactMenuItemBinder
import app.binding.ContactSmsItemBinder
import app.base.BaseFragment
import biz.obretia.ctunesdialer.fragments.RecentTabFragment
import app.models.CallEntry
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment
import contacts.Group

class RecentMenuItemBuilder(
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
                    // CallMenuBuilder adds this item only for calls whose mode is -404.
                    label = fragment.getString(2132083982)
                    iconDrawable = ContextCompat.getDrawable(activity, 2131231703)
                    iconColor = itemId
                    callback = RecentTabRedialAction(fragment, call)
                    labelColor = groupId
                }
            }
            else -> {
                val fragment = this.fragment as GroupsFragment
                val group = this.item as Group
                val section = receiver as MaterialPopupMenuBuilder.SectionHolder
                // Both group items use kind 1 and receive itemId and groupId in the same order.
                section.item(ContactMenuItemBinder(fragment, activity, itemId, groupId, group, 1))
                section.item(ContactSmsItemBinder(fragment, activity, itemId, groupId, group, 1))
            }
        }
    }
}

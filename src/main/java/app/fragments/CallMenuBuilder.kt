/*
 * Fills a popup menu in one of two ways chosen by kind. For kind 0 it receives one menu section
 * and adds a caption item plus four or five action items for a CallEntry from the recent tab. For
 * any other kind it receives the whole menu builder, sets its style and adds two sections for a
 * favourite Contact. Each instance serves as a receiver lambda for the popup menu DSL, and a
 * mismatched receiver, item or fragment fails its cast.
 */
package app.fragments

import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import app.binding.SectionBuilder
import app.base.BaseFragment
import biz.obretia.ctunesdialer.fragments.RecentTabFragment
import app.models.CallEntry
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder
import com.zenvovo.phoneapp.modules.dialer.fragments.FavouritesFragment
import contacts.Contact

class CallMenuBuilder(
    private val itemId: Int,
    private val groupId: Int,
    private val kind: Int,
    private val item: Any,
    private val activity: FragmentActivity,
    private val fragment: BaseFragment
) : Function1<Any?, Unit> {

    override fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val call = this.item as CallEntry
                val fragment = this.fragment as RecentTabFragment
                val section = receiver as MaterialPopupMenuBuilder.SectionHolder
                val type = call.mode

                // Menu item #1
                section.item {
                    // Caption item: the label switches to altLabel only when mode is -404, and the
                    // empty callback means a tap does nothing.
                    label = if (type == -404) call.altLabel else call.label
                    labelColor = itemId
                    callback = {}
                }

                // The nested builders take the two colours in the opposite order, so their icon
                // colour is groupId and their label colour is itemId, matching the caption's label
                // colour.
                section.item(CallMenuItemBuilder(groupId, itemId, 0, call, activity, fragment))
                if (type == -404) {
                    section.item(RecentMenuItemBuilder(fragment, activity, groupId, itemId, call, 0))
                }
                section.item(MenuItemsBuilder(fragment, activity, groupId, itemId, call, 0))
                section.item(CallOptionItemBuilder(groupId, itemId, activity, fragment, call))
            }
            else -> {
                val contact = this.item as Contact
                val fragment = this.fragment as FavouritesFragment
                (receiver as MaterialPopupMenuBuilder).apply {
                    style = 2132149361
                    section(SectionBuilder(itemId, groupId, activity, contact, fragment))
                    section(CallMenuItemBuilder(groupId, itemId, 1, contact, activity, fragment))
                }
            }
        }
    }
}

/*
 * Builds popup menu content whose shape depends on kind. For kind 0 it fills a single item for a
 * recent-call entry; for any other kind it adds two items for a favourite contact to a section.
 * The receiver, item and fragment are cast to the types that kind expects, so the caller must pass
 * a matching combination.
 */
package app.fragments

import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.binding.ContactEditItemBinder
import app.binding.ContactSmsItemBinder
import app.base.BaseFragment
import biz.obretia.ctunesdialer.fragments.RecentTabFragment
import app.models.CallEntry
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder
import com.zenvovo.phoneapp.modules.dialer.fragments.FavouritesFragment
import contacts.Contact

class CallMenuItemBuilder(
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
                val fragment = this.fragment as RecentTabFragment
                val call = this.item as CallEntry
                (receiver as MaterialPopupMenuBuilder.ItemHolder).apply {
                    label = fragment.getString(2132083148)
                    iconDrawable = ContextCompat.getDrawable(activity, 2131231020)
                    iconColor = itemId
                    // Tapping the item runs a ClipboardFavouriteDispatcher built with selector 0
                    // and this call.
                    callback = ClipboardFavouriteDispatcher(0, call, activity)
                    labelColor = groupId
                }
            }
            else -> {
                val fragment = this.fragment as FavouritesFragment
                val contact = this.item as Contact
                val section = receiver as MaterialPopupMenuBuilder.SectionHolder
                // Both contact items get selector 0 and receive itemId and groupId in this order.
                section.item(ContactSmsItemBinder(fragment, activity, itemId, groupId, contact, 0))
                section.item(ContactEditItemBinder(fragment, activity, itemId, groupId, contact, 0))
            }
        }
    }
}

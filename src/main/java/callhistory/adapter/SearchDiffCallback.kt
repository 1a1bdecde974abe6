/*
 * Compares the adapter's current items with a new list for DiffUtil. Two items count as the same
 * entry when both are Contacts, both call entries or both DialerExtraCells and their ids are
 * equal. Any mix of types, and every pair of String headers, counts as different items. Content
 * sameness uses equals on the two objects.
 */
package callhistory.adapter

import androidx.recyclerview.widget.DiffUtil
import contacts.Contact
import dialer.DialerExtraCell
import app.models.CallEntry as RecentCall

class SearchDiffCallback(
    val adapter: SearchAdapter,
    val newItems: ArrayList<Any>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = adapter.items.size

    override fun getNewListSize(): Int = newItems.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        adapter.items[oldItemPosition] == newItems[newItemPosition]

    /**
     * Because header strings never match here, DiffUtil treats an unchanged header as removed and
     * inserted again.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = adapter.items[oldItemPosition]
        return if (oldItem is Contact && newItems[newItemPosition] is Contact) {
            (adapter.items[oldItemPosition] as Contact).id == (newItems[newItemPosition] as Contact).id
        } else if (adapter.items[oldItemPosition] is RecentCall && newItems[newItemPosition] is RecentCall) {
            (adapter.items[oldItemPosition] as RecentCall).id == (newItems[newItemPosition] as RecentCall).id
        } else if (adapter.items[oldItemPosition] is DialerExtraCell && newItems[newItemPosition] is DialerExtraCell) {
            (adapter.items[oldItemPosition] as DialerExtraCell).id == (newItems[newItemPosition] as DialerExtraCell).id
        } else false
    }
}

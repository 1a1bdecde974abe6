/*
 * Diffs the favourites adapter's current contacts against newList, matching rows by contact id and
 * comparing contents with equals. It reads the old list live, so it must run before
 * adapter.contacts is replaced.
 */
package app.dialer.adapters

import androidx.recyclerview.widget.DiffUtil
import contacts.Contact

class FavouritesDiffCallback(
    val adapter: FavouritesAdapter,
    val newList: List<Contact>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return adapter.contacts.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.contacts[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.contacts[oldItemPosition] == newList[newItemPosition]
    }
}

/*
 * Compares the adapter's current call list with a new list for DiffUtil, matching entries by id
 * and comparing their contents with equals. The old list is read from adapter.items, so the diff
 * must be calculated before the adapter's items are replaced.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import call.settings.ManagedCall as CallLogEntry

class RecentCallsDiffCallback(
    private val adapter: RecentCallsAdapter,
    private val newItems: ArrayList<CallLogEntry>
) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Only called for pairs already matched by id, so an entry with the same id but different
        // contents is reported as changed.
        return adapter.items[oldItemPosition] == newItems[newItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.items[oldItemPosition].id == newItems[newItemPosition].id
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun getOldListSize(): Int {
        return adapter.items.size
    }
}

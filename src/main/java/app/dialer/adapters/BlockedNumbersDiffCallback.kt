/*
 * Diffs the blocked-number adapter's current items, read live, against a new filtered list: rows
 * match by id and count as unchanged when equal.
 */
package app.dialer.adapters

import androidx.recyclerview.widget.DiffUtil
import models.BlockedNumber

class BlockedNumbersDiffCallback(
    private val adapter: BlockedNumbersAdapter,
    private val newList: ArrayList<BlockedNumber>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        // Because this reads adapter.items on every call, calculateDiff must finish before the
        // adapter's items are reassigned.
        return adapter.items.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        return (adapter.items.get(oldItemPosition).id == newList.get(newItemPosition).id)
    }

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        return adapter.items.get(oldItemPosition) == newList.get(newItemPosition)
    }
}

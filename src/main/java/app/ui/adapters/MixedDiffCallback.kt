/*
 * Diffs MediaAdapter.items against a new list. Only String entries can match as the same item, by
 * equality, and any other entry counts as removed and reinserted. adapter.items must still hold
 * the old list while the diff runs.
 */
package app.ui.adapters

import androidx.recyclerview.widget.DiffUtil

class MixedDiffCallback(
    private val adapter: MediaAdapter,
    private val newItems: List<Any>,
) : DiffUtil.Callback() {
    override fun getOldListSize() = adapter.items.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean {
        return if (adapter.items[oldItemPosition] is String && newItems[newItemPosition] is String) {
            adapter.items[oldItemPosition] == newItems[newItemPosition]
        } else false
    }

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ) = adapter.items[oldItemPosition] == newItems[newItemPosition]
}

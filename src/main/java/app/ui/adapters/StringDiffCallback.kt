/*
 * Diffs CategoryAdapter.items, read as the old list, against newItems. Identity and contents are
 * both plain string equality, so an edited string appears as a removal plus an insertion.
 */
package app.ui.adapters

import androidx.recyclerview.widget.DiffUtil

class StringDiffCallback(
    private val adapter: CategoryAdapter,
    private val newItems: List<String>,
) : DiffUtil.Callback() {
    override fun getOldListSize() = adapter.items.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ) = adapter.items[oldItemPosition] == newItems[newItemPosition]

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ) = adapter.items[oldItemPosition] == newItems[newItemPosition]
}

/*
 * Compares the adapter's current photoIds with a new list by exact string equality for both
 * identity and contents. It reads the old list from the adapter, so it must run before photoIds is
 * replaced with newItems.
 */
package app.ui.adapters

import androidx.recyclerview.widget.DiffUtil

class PhotoDiffCallback(
    private val adapter: PhotoAdapter,
    private val newItems: ArrayList<String>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return adapter.photoIds.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.photoIds[oldItemPosition] == newItems[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.photoIds[oldItemPosition] == newItems[newItemPosition]
    }
}

/*
 * Tells DiffUtil how the adapter's current profiles map onto a new list: rows match by id, and a
 * matched row is unchanged only when both Profile objects are equal.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import call.settings.Profile

class ListDiffCallback(
    private val owner: ProfileAdapter,
    private val newItems: ArrayList<Profile>
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        owner.profiles[oldItemPosition].id == newItems[newItemPosition].id

    /**
     * The old list is read live from owner.profiles, so the adapter must keep its old list until
     * the diff has been computed.
     */
    override fun getOldListSize() = owner.profiles.size

    override fun getNewListSize() = newItems.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        owner.profiles[oldItemPosition] == newItems[newItemPosition]
}

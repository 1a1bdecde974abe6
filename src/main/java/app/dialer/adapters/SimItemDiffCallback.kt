package app.dialer.adapters

import androidx.recyclerview.widget.DiffUtil
import contacts.Contact

/**
 * Compares mixed list items, where only Contact pairs can match.
 */
class SimItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        // Contacts match by id and count as unchanged when equal. Any other pair is never the same
        // item, so DiffUtil removes and reinserts it.
        return if (oldItem is Contact && newItem is Contact) {
            oldItem.id == newItem.id
        }
        else {
            false
        }
    }

    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        return if (oldItem is Contact && newItem is Contact) oldItem == newItem else false
    }
}

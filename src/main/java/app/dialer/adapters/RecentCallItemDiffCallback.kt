/*
 * Compares mixed list items, where only CallEntry pairs can match.
 */
package app.dialer.adapters

import androidx.recyclerview.widget.DiffUtil
import app.models.CallEntry

class RecentCallItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        // Identity is the phone number, so two entries for the same number count as one item. Any
        // non-CallEntry pair is never the same, so DiffUtil removes and reinserts it.
        return if (oldItem is CallEntry && newItem is CallEntry) {
            oldItem.number == newItem.number
        }
        else {
            false
        }
    }

    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        return if (oldItem is CallEntry && newItem is CallEntry) oldItem == newItem else false
    }
}

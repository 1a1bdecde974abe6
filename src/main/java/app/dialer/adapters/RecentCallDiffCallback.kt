package app.dialer.adapters

import androidx.recyclerview.widget.DiffUtil
import app.models.CallEntry

/**
 * DiffUtil callback for calculating differences in the recent calls list.
 */
class RecentCallDiffCallback : DiffUtil.ItemCallback<CallEntry>() {

    /**
     * Rows are matched by number only, so several calls from one number count as the same item and
     * are told apart by areContentsTheSame.
     */
    override fun areItemsTheSame(oldItem: CallEntry, newItem: CallEntry): Boolean {
        return oldItem.number == newItem.number
    }

    override fun areContentsTheSame(oldItem: CallEntry, newItem: CallEntry): Boolean {
        return oldItem == newItem
    }
}

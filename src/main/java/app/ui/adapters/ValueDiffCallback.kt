/*
 * Diff rules for CallerInfo lists: entries with the same number are one item, and are rebound when
 * equals reports a difference.
 */
package app.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import app.contacts.CallerInfo

class ValueDiffCallback : DiffUtil.ItemCallback<CallerInfo>() {
    override fun areItemsTheSame(oldItem: CallerInfo, newItem: CallerInfo): Boolean {
        return oldItem.number == newItem.number
    }

    override fun areContentsTheSame(oldItem: CallerInfo, newItem: CallerInfo): Boolean {
        // Compare content of items
        return oldItem == newItem
    }
}

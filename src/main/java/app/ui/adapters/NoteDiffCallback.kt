/*
 * Matches the rows of a mixed list of JoltNotes and header strings for DiffUtil.
 */
package app.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import app.contacts.JoltNotes

class NoteDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Only two notes can count as the same item, so header rows never match and are removed
        // and inserted on each diff.
        return if (oldItem is JoltNotes && newItem is JoltNotes) {
            oldItem == newItem
        } else false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is JoltNotes && newItem is JoltNotes -> oldItem.id == newItem.id
            else -> oldItem == newItem // For headers, compare the strings directly
        }
    }
}

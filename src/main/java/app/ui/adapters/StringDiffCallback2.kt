/*
 * Treats every pair of strings as different items, so each list update removes and reinserts all
 * rows.
 */
package app.ui.adapters

import androidx.recyclerview.widget.DiffUtil

class StringDiffCallback2 : DiffUtil.ItemCallback<String>(){
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
       return false
    }

    override fun areContentsTheSame(
        oldItem: String,
        newItem: String
    ): Boolean {
        return false
    }
}

package app.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import tabs.model.TabItem

// Items are never reported as equal, so every submitted list rebinds all rows
class TabsDiffCallback : DiffUtil.ItemCallback<TabItem>() {
    /**
     * Returning false here means DiffUtil treats every old and new item as distinct, so
     * areContentsTheSame is never consulted.
     */
    override fun areItemsTheSame(oldItem: TabItem, newItem: TabItem): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: TabItem, newItem: TabItem): Boolean {
        return false
    }
}

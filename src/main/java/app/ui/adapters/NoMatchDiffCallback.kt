package app.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import tabs.model.SettingsItem

/**
 * DiffUtil callback that always reports items as different.
 *
 * Used for adapters where item identity is not tracked - every list update triggers
 * a full rebind of all visible items.
 */
class NoMatchDiffCallback : DiffUtil.ItemCallback<SettingsItem>(){
    /**
     * Returning false means DiffUtil never pairs an old item with a new one, so each update
     * removes and reinserts every row.
     */
    override fun areItemsTheSame(oldItem: SettingsItem, newItem: SettingsItem): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: SettingsItem, newItem: SettingsItem): Boolean {
       return false
    }
}

/*
 * Tells DiffUtil how to match PersonalizationMenu rows across list updates.
 */
package app.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.zenvovo.phoneapp.data.model.PersonalizationMenu

class MenuDiffCallback : DiffUtil.ItemCallback<PersonalizationMenu>() {
    override fun areItemsTheSame(oldItem: PersonalizationMenu, newItem: PersonalizationMenu): Boolean {
        // This uses equals(), so an item that is not equal is handled as a removal plus an
        // insertion.
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: PersonalizationMenu, newItem: PersonalizationMenu): Boolean {
        return oldItem.id == newItem.id
    }
}

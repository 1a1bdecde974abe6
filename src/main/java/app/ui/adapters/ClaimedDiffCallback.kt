/*
 * Lets DiffUtil match Claimed items by id and redraw a matched row only when the old and new
 * objects are not equal by equals.
 */
package app.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.zenvovo.phoneapp.data.model.Claimed

class ClaimedDiffCallback : DiffUtil.ItemCallback<Claimed>() {
    override fun areItemsTheSame(
        oldItem: Claimed,
        newItem: Claimed
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: Claimed,
        newItem: Claimed
    ): Boolean {
        return oldItem == newItem
    }
}

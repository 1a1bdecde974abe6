package app.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.zenvovo.phoneapp.data.model.Rewards

/**
 * DiffUtil callback that identifies [Rewards] items by [Rewards.id] and compares their contents by equality.
 */
class RewardsDiffCallback : DiffUtil.ItemCallback<Rewards>() {
    override fun areItemsTheSame(oldItem: Rewards, newItem: Rewards): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Any field change on an item with the same id rebinds that row in place instead of moving it.
     */
    override fun areContentsTheSame(oldItem: Rewards, newItem: Rewards): Boolean {
        return oldItem == newItem
    }
}

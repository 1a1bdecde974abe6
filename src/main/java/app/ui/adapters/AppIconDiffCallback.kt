package app.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.zenvovo.phoneapp.data.model.AppIcon

// Items are never reported as equal, so every update rebinds all rows
class AppIconDiffCallback : DiffUtil.ItemCallback<AppIcon>() {
    /**
     * Because no item ever matches, DiffUtil removes and reinserts every row on each submitted
     * list.
     */
    override fun areItemsTheSame(
        oldItem: AppIcon,
        newItem: AppIcon
    ): Boolean {
        return false
    }

    override fun areContentsTheSame(
        oldItem: AppIcon,
        newItem: AppIcon
    ): Boolean {
        return false
    }
}

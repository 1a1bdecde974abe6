/*
 * Lets DiffUtil compare the adapter's current configurations with a new list. Two configurations
 * count as the same row when their mediaPath matches, and as unchanged only when they are fully
 * equal. adapter.items is read live, so assign the new list only after the diff is done.
 */
package app.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.zenvovo.phoneapp.modules.dialer.models.CallScreenConfig

class CallScreenConfigDiffCallback(
    private val adapter: CallScreenConfigAdapter,
    private val newList: List<CallScreenConfig>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return adapter.items.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.items[oldItemPosition].mediaPath == newList[newItemPosition].mediaPath
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.items[oldItemPosition] == newList[newItemPosition]
    }
}

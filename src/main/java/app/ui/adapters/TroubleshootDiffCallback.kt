/*
 * Diffs the adapter's current items against a new list. Rows match when the whole entries are
 * equal and count as unchanged when their type matches, so the callback must be built before items
 * is replaced.
 */
package app.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.zenvovo.phoneapp.ui.activities.TroubleshootActivity

class TroubleshootDiffCallback(
    private val adapter: TroubleshootAdapter,
    private val newItems: List<TroubleshootActivity.TroubleshootData>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return adapter.items.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.items[oldItemPosition] == newItems[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.items[oldItemPosition].type == newItems[newItemPosition].type
    }
}

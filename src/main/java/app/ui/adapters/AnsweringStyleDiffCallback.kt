/*
 * Lets DiffUtil compare the adapter's current items with a new list. Rows match by title and count
 * as unchanged only when the whole items are equal. adapter.items is read live, so swap it only
 * after the diff is computed.
 */
package app.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.zenvovo.phoneapp.ui.activities.AnsweringStyle.WelneDexItem

class AnsweringStyleDiffCallback(private val adapter: AnsweringStyleAdapter, private val newList: ArrayList<WelneDexItem>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return adapter.items.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.items[oldItemPosition].title == newList[newItemPosition].title
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.items[oldItemPosition] == newList[newItemPosition]
    }
}

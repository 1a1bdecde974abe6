/*
 * Routes a row click to one of two adapters chosen by kind. Kind 0 calls
 * RecentAdapter.onItemClicked with the holder's position, and any other kind passes the
 * AppIconAdapter's current list item to its onItemClick.
 */
package app.dialer.adapters

import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.AppIconAdapter

class HolderClickListener(
    val adapter: ListAdapter<*, *>,
    val holder: RecyclerView.ViewHolder,
    val kind: Int
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // kind 0 is a recent call row, any other kind an app icon row
        when (kind) {
            0 -> {
                val item = adapter as RecentAdapter
                val adapter = holder as RecentAdapter.RecentCallViewHolder
                // Any exception here, including a failed cast, is dropped without a trace.
                try {
                    item.onItemClicked(adapter.adapterPosition)
                } catch (e: Exception) {
                }
                return
            }
            else -> {
                val item = adapter as AppIconAdapter
                val adapter = holder as AppIconAdapter.AppIconViewHolder
                try {
                    val onItemClick = item.onItemClick
                    // The item is read from currentList at click time, so the holder's position at
                    // that moment decides which item is passed.
                    val holder = item.currentList[adapter.adapterPosition]
                    onItemClick(holder)
                    Unit
                } catch (e: Exception) {
                    e.printStackTrace()
                    Result.failure<Unit>(e)
                }
                return
            }
        }
    }
}

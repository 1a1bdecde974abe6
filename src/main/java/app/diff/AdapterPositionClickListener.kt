/*
 * Handles row clicks for two adapters, choosing the branch from kind. Kind 0 sends a
 * CallPositionEvent for a recent-call row, and any other value passes a font item from currentList
 * to the FontAdapter click handler.
 */
package app.diff

import android.view.View
import androidx.recyclerview.widget.RecyclerView

// Click listener shared by RecentCallsAdapter rows and FontAdapter items
class AdapterPositionClickListener(private val adapter: RecyclerView.Adapter<*>, private val holder: RecyclerView.ViewHolder, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (this.kind) {
            0 -> {
                val a = adapter as RecentCallsAdapter
                val h = holder as RecentCallsAdapter.CallViewHolder
                val pos = h.adapterPosition
                // A holder that is not bound to a position has NO_POSITION, so the click is
                // ignored instead of indexing the list with -1.
                if (pos == RecyclerView.NO_POSITION) return
                a.listener.onEvent(RecentCallsAdapter.ManagedCallEvent.CallPositionEvent(pos, a.items[h.adapterPosition]))
            }
            else -> {
                val a = adapter as app.ui.adapters.FontAdapter
                val h = holder as app.ui.adapters.FontAdapter.FontViewHolder
                if (h.adapterPosition == RecyclerView.NO_POSITION) return
                a.onItemClick(a.currentList[h.adapterPosition])
            }
        }
    }
}

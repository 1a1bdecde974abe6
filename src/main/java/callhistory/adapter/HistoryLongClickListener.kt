/*
 * On a long press of a call row, sends an ItemLongClickEvent with the row's CallEntry, its details
 * TextView and its position. It returns true even when the holder has no position, so the long
 * press is always consumed.
 */
package callhistory.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HistoryLongClickListener(
    val adapter: CallHistoryAdapter,
    val holder: CallHistoryAdapter.CallViewHolder
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val pos = holder.bindingAdapterPosition
        if (pos == RecyclerView.NO_POSITION) return true
        val call = adapter.calls[pos]
        val contact = holder.detailsText
        adapter.listener.onAction(
            CallHistoryAdapter.HistoryEvent.ItemLongClickEvent(call, contact, pos)
        )
        return true
    }
}

/*
 * Sends an ItemClickEvent to the adapter's listener when a call row is tapped, and does nothing if
 * the holder no longer has an adapter position.
 */
package callhistory.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HistoryClickListener(
    val adapter: CallHistoryAdapter,
    val holder: CallHistoryAdapter.CallViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        val call = adapter.calls[holder.bindingAdapterPosition]
        adapter.listener.onAction(
            CallHistoryAdapter.HistoryEvent.ItemClickEvent()
        )
    }
}

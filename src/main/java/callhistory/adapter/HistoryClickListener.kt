package callhistory.adapter

import android.view.View

class HistoryClickListener(
    val adapter: CallHistoryAdapter,
    val holder: CallHistoryAdapter.CallViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Indexing here throws if the holder is no longer bound to a valid position.
        val call = adapter.calls[holder.bindingAdapterPosition]
        adapter.listener.onAction(
            CallHistoryAdapter.HistoryEvent.ItemClickEvent()
        )
    }
}

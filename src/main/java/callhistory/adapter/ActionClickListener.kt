/*
 * Routes a click on a row's action view to one of two adapters, chosen by the mode fixed at
 * construction. Mode 0 treats the owner as a CallHistoryAdapter and sends its listener a
 * ButtonClickEvent. Any other mode treats it as a RecentAdapter: in selection mode it toggles the
 * row's checked state, otherwise it sends a ShareEvent carrying that row's CallEntry.
 */
package callhistory.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.dialer.adapters.RecentAdapter

import app.models.CallEntry

class ActionClickListener(
    val owner: RecyclerView.Adapter<*>,
    val holder: RecyclerView.ViewHolder,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when(mode) {
            0 -> {
                // These casts throw ClassCastException unless owner and holder match this mode, so
                // callers must pair them; CallHistoryAdapter passes itself with mode 0.
                owner as CallHistoryAdapter
                holder as CallHistoryAdapter.CallViewHolder
                val call = owner.calls[holder.bindingAdapterPosition]

                owner.listener.onAction(
                    CallHistoryAdapter.HistoryEvent.ButtonClickEvent()
                )
            }
            else -> {
                owner as RecentAdapter
                holder as RecentAdapter.RecentCallCompactViewHolder
                try {
                    if (owner.selectionMode)
                        owner.toggleItemChecked(holder.bindingAdapterPosition)
                    else
                        owner.eventListener.onEvent(
                            RecentAdapter.Event.ShareEvent(
                                owner.getItem(holder.bindingAdapterPosition) as CallEntry
                            )
                        )
                } catch (e: Exception) {}
            }
        }
    }
}

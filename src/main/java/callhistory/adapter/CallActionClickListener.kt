/*
 * Routes a click to one of two adapters, chosen by the mode fixed at construction. Mode 0 treats
 * the owner as a SearchAdapter and sends its listener a ContactClick for the item at the holder's
 * current position; if that throws, the stack trace is printed and no event is sent. Any other
 * mode treats the owner as a RecentAdapter: in selection mode it toggles the row's checked state,
 * otherwise it sends a ShareEvent with the row's CallEntry.
 */
package callhistory.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.dialer.adapters.RecentAdapter

import app.models.CallEntry

class CallActionClickListener(
    val owner: RecyclerView.Adapter<*>,
    val holder: RecyclerView.ViewHolder,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when(mode) {
            0 -> {
                owner as SearchAdapter
                holder as SearchAdapter.ContactHolder
                try {
                    // The index is read at click time, not captured at bind time, so it follows
                    // moves made after the holder was bound.
                    val item = owner.items[holder.bindingAdapterPosition]
                    holder.bindingAdapterPosition
                    owner.listener.onEvent(
                        SearchAdapter.ClickEvent.ContactClick(item)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    Result.failure<Unit>(e)
                }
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

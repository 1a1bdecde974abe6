/*
 * Turns a tap on a contact row into an event for the owning adapter's listener. Kind 0 is attached
 * by SearchAdapter to its contact button and sends a ContactClick with the search item at the
 * holder's current position. Any other kind sends RecentAdapter a CallEvent for that row's call
 * entry. Lookup failures are caught, but they are printed only on the search path.
 */
package callhistory.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.models.CallEntry as RecentCall
import app.dialer.adapters.RecentAdapter

class ContactRowClickListener(
    val owner: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
    val holder: RecyclerView.ViewHolder,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val adapter = owner as SearchAdapter
                val holder = holder as SearchAdapter.ContactHolder
                try {
                    adapter.listener.onEvent(
                        SearchAdapter.ClickEvent.ContactClick(adapter.items[holder.bindingAdapterPosition])
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    Result.failure<Unit>(e)
                }
            }

            else -> {
                val adapter = owner as RecentAdapter
                val holder2 = holder as RecentAdapter.RecentCallViewHolder
                try {
                    adapter.eventListener.onEvent(
                        RecentAdapter.Event.CallEvent(adapter.getItem(holder2.bindingAdapterPosition) as RecentCall)
                    )
                } catch (ignored: Exception) {
                }
            }
        }
    }
}

/*
 * Turns a tap on a row's secondary control into an adapter event. Kind 0 is attached by
 * SearchAdapter to the imageThird view of its media rows and sends a ContactClick carrying the
 * item at the holder's current position. Other kinds send RecentAdapter an OptionsEvent for that
 * row's call entry. Exceptions from the position lookup are caught, and only the search branch
 * prints them.
 */
package callhistory.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.models.CallEntry as RecentCall
import app.dialer.adapters.RecentAdapter

class RecentRowClickListener(
    val owner: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
    val holder: RecyclerView.ViewHolder,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val adapter = owner as SearchAdapter
                val holder = holder as SearchAdapter.RecentHolder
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
                        RecentAdapter.Event.OptionsEvent(adapter.getItem(holder2.bindingAdapterPosition) as RecentCall)
                    )
                } catch (ignored: Exception) {
                }
            }
        }
    }
}

/*
 * On long press, sends a DetailsEvent with the row's CallEntry to the adapter's event listener and
 * ignores any exception.
 */
package app.dialer.adapters

import android.view.View
import app.dialer.adapters.RecentAdapter.Event
import app.models.CallEntry

class RecentCallLongClickListener2(private val adapter: RecentAdapter, private val holder: RecentAdapter.RecentCallViewHolder) : View.OnLongClickListener {
    override fun onLongClick(p0: View?): Boolean {
        holder.run {
            adapter.run {
                try {
                    eventListener.onEvent(Event.DetailsEvent(getItem(bindingAdapterPosition) as CallEntry))
                } catch (e: Exception) {
                }
            }
        }
        // Returns true even when sending the event failed, so the long press is always consumed.
        return true
    }
}

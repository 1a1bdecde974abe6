/*
 * On tap, sends a ContactEvent for the tapped row's CallEntry to the RecentAdapter's event
 * listener, and drops any exception from the lookup, the cast or the handler.
 */
package app.dialer.adapters

import android.view.View
import app.dialer.adapters.RecentAdapter.Event
import app.models.CallEntry

class RecentCallClickListener2(private val adapter: RecentAdapter, private val holder: RecentAdapter.RecentCallViewHolder) : View.OnClickListener {
    override fun onClick(p0: View?) {
        holder.run {
            adapter.run {
                try {
                    eventListener.onEvent(Event.ContactEvent(getItem(bindingAdapterPosition) as CallEntry))
                } catch (e: Exception) {
                }
            }
            return
        }
    }
}

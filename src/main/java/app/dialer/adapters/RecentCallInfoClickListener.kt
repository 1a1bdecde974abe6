/*
 * On tap, sends an OptionsEvent with the tapped row's CallEntry to the RecentAdapter's event
 * listener; any error from the position lookup, the cast or the handler is swallowed.
 */
package app.dialer.adapters

import android.view.View
import app.dialer.adapters.RecentAdapter.Event
import app.models.CallEntry

class RecentCallInfoClickListener(private val adapter: RecentAdapter, private val holder: RecentAdapter.RecentCallCompactViewHolder) : View.OnClickListener {

    override fun onClick(p0: View?) {
        holder.run {
            adapter.run {
                try {
                    eventListener.onEvent(Event.OptionsEvent(getItem(bindingAdapterPosition) as CallEntry))
                } catch (e: Exception) {

                }
            }
        }
    }
}

/*
 * On long press of a recents row, sends a ViewEvent that pairs the row's CallEntry with the row's
 * date-time view, unless the adapter is in selection mode.
 */
package app.dialer.adapters

import android.view.View
import app.dialer.adapters.RecentAdapter.Event
import app.models.CallEntry
import app.ui.binding.ItemRecentsBinding

class RecentDateLongClickListener2(private val adapter: RecentAdapter, private val holder: RecentAdapter.RecentCallCompactViewHolder, private val binding: ItemRecentsBinding) : View.OnLongClickListener {
    override fun onLongClick(p0: View?): Boolean {
        holder.run {
            adapter.run {
                try {
                    // The label makes binding refer to this listener's own constructor field
                    // inside the nested scopes.
                    this@RecentDateLongClickListener2.binding.run {
                        if (!selectionMode)
                            eventListener.onEvent(Event.ViewEvent(getItem(bindingAdapterPosition) as CallEntry, itemRecentsDateTime))
                    }
                } catch (e: Exception) {

                }
            }
        }
        // The press is consumed even in selection mode, where no event is sent.
        return true
    }
}

/*
 * Turns a tap on a compact recent-call row into a ContactEvent for the call at the holder's
 * current position and sends it to the adapter's eventListener. Any exception, such as a failed
 * cast, is ignored.
 */
package app.dialer.adapters

import android.view.View
import app.models.CallEntry as RecentCall

class RecentCallClickListener(
    val adapter: RecentAdapter,
    val holder: RecentAdapter.RecentCallCompactViewHolder
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val item = adapter
        val viewHolder = holder
        try {
            val eventListener = item.eventListener
            val call = item.getItem(viewHolder.adapterPosition) as RecentCall
            eventListener.onEvent(
                RecentAdapter.Event.ContactEvent(
                    call
                )
            )
        } catch (e: Exception) {
        }
    }
}

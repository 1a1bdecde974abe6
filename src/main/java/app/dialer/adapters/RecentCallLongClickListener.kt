/*
 * Turns a long press on a compact recent-call row into a DetailsEvent for that row's call, ignores
 * any exception, and always returns true so the press is consumed.
 */
package app.dialer.adapters

import android.view.View
import app.models.CallEntry as RecentCall

class RecentCallLongClickListener(
    val adapter: RecentAdapter,
    val holder: RecentAdapter.RecentCallCompactViewHolder
) :
    View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        val item = adapter
        val playerView = holder
        try {
            item.eventListener.onEvent(
                RecentAdapter.Event.DetailsEvent(
                    item.getItem(playerView.adapterPosition) as RecentCall
                )
            )
        } catch (e: Exception) {
        }
        return true
    }
}

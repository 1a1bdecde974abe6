/*
 * Outside selection mode, a long press on a recent-call row sends a ViewEvent carrying the call at
 * the holder's position and the row's date-time view. In selection mode nothing is sent.
 * Exceptions are ignored, and the press is always consumed by returning true.
 */
package app.dialer.adapters

import android.view.View
import databinding.RecentCallItemBinding
import app.models.CallEntry as RecentCall

class RecentDateLongClickListener(
    val adapter: RecentAdapter,
    val holder: RecentAdapter.RecentCallViewHolder,
    val binding: RecentCallItemBinding
) :
    View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        val data = adapter
        val playerView = holder
        try {
            if (!data.selectionMode) {
                val eventListener = data.eventListener
                val call = data.getItem(playerView.adapterPosition) as RecentCall
                val dateTime = binding.itemRecentsDateTime
                eventListener.onEvent(
                    RecentAdapter.Event.ViewEvent(
                        call,
                        dateTime
                    )
                )
            }
        } catch (e: Exception) {
        }
        return true
    }
}

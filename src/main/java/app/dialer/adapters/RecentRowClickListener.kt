/*
 * Passes a tap on a compact recent-call row to onItemClicked with the holder's current position,
 * ignoring any exception.
 */
package app.dialer.adapters

import android.view.View

class RecentRowClickListener(
    val adapter: RecentAdapter,
    val holder: RecentAdapter.RecentCallCompactViewHolder
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val data = adapter
        val playerView = holder
        try {
            data.onItemClicked(playerView.adapterPosition)
        } catch (e: Exception) {
        }
    }
}

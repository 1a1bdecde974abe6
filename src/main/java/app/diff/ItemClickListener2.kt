/*
 * Acts as a second listener for recent-call rows and media photos, chosen by kind and checked
 * against NO_POSITION before any list access. Kind 0 sends a CallInfoRequested event, and other
 * kinds look up photo details and open them with the "OPEN_PROFILE" tag.
 */
package app.diff

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import utils.ViewUtils

class ItemClickListener2(
    private val adapter: RecyclerView.Adapter<*>,
    private val holder: RecyclerView.ViewHolder,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val a = adapter as app.diff.RecentCallsAdapter
                val h = holder as app.diff.RecentCallsAdapter.CallViewHolder
                if (h.adapterPosition == RecyclerView.NO_POSITION) return
                val item = a.items[h.adapterPosition]
                a.listener.onEvent(app.diff.RecentCallsAdapter.ManagedCallEvent.CallInfoRequested())
            }
            else -> {
                val a = adapter as app.ui.adapters.MediaAdapter
                val h = holder as app.ui.adapters.MediaAdapter.PhotoHolder
                if (h.adapterPosition == RecyclerView.NO_POSITION) return
                // This follows the same lookup as the media branch of BlockedClickAdapterListener,
                // and only the tag passed to onUnsplashPhotoClick differs. A null lookup result
                // sends nothing.
                val query = ViewUtils.sanitize((a.items[h.adapterPosition] as String).trim())
                a.unsplashRepository.getPhotoDetails(query)?.let { a.onUnsplashPhotoClick("OPEN_PROFILE", it) }
            }
        }
    }
}

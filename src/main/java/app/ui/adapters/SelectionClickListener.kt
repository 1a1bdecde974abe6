/*
 * Toggles the tapped item in the grid adapter's selectedPositions and redraws that item. It
 * refuses a new selection that would exceed adapter.limit, and it always notifies the listener
 * with ViewerClick afterwards.
 */
package app.ui.adapters

import android.view.View
import androidx.core.util.set

class SelectionClickListener(
    private val adapter: VideoGridAdapter,
    private val holder: VideoGridAdapter.ImageViewHolder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val adapter = adapter
        val holder = holder
        adapter.apply {
            val adapterPosition = holder.adapterPosition
            if (selectedPositions[adapterPosition, false]) {
                selectedPositions.delete(adapterPosition)
                this.notifyItemChanged(adapterPosition)
            } else {
                // With limit 3 and three selected, 3 + 1 > 3, so a LimitReachedClick is sent
                // instead and nothing changes.
                if (selectedPositions.size() + 1 > adapter.limit) {
                    clickListener.onClick(VideoGridAdapter.VideoGridClick.LimitReachedClick)
                } else {
                    selectedPositions[adapterPosition] = true
                    notifyItemChanged(adapterPosition)
                }
            }
            clickListener.onClick(VideoGridAdapter.VideoGridClick.ViewerClick)
        }
    }

}

/*
 * Forwards a click to the grid adapter's listener as an ImageClick with the holder's current
 * adapter position.
 */
package app.ui.adapters

import android.view.View

class ActionClickListener(
    private val adapter: VideoGridAdapter,
    private val holder: VideoGridAdapter.ImageViewHolder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.clickListener.onClick(
            VideoGridAdapter.VideoGridClick.ImageClick(holder.adapterPosition)
        )
    }

}

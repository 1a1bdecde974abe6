/*
 * Hands a click to the grid adapter's onPexelsClicked along with the clicked item's holder.
 */
package app.ui.adapters

import android.view.View

class PexelsClickListener(
    private val adapter: VideoGridAdapter,
    private val holder: VideoGridAdapter.ImageViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onPexelsClicked(holder)
    }

}

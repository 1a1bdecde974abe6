/*
 * Reports a long press as a PhotoLongClicked event carrying the holder's current position;
 * returning true consumes the press.
 */
package app.ui.adapters

import android.view.View

class PhotoLongClickListener(
    private val adapter: PhotoAdapter,
    private val holder: PhotoAdapter.PhotoViewHolder,
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        adapter.clicklistener.onPhotoEvent(
            PhotoAdapter.PhotoEvent.PhotoLongClicked(holder.adapterPosition)
        )
        return true
    }
}

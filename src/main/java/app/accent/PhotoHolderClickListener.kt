/*
 * A single click listener serving two kinds of row, chosen by kind. With 0, target and item are
 * treated as the accent listener and an AccentColor. Any other value treats them as a PhotoAdapter
 * and its PhotoViewHolder: it looks up the holder's current photo id and opens Unsplash or Pexels
 * details depending on the id's format. A target or item that does not match its kind throws
 * ClassCastException.
 */
package app.accent

import android.view.View
import app.ui.adapters.PhotoAdapter
import extensions.cleanId
import extensions.isPexelsId
import extensions.isUnsplashId

internal class PhotoHolderClickListener(
    private val kind: Int,
    private val target: Any,
    private val item: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as AccentAdapter.AccentSelectListener).onAccentSelected(item as AccentColor)
            else -> {
                val adapter = target as PhotoAdapter
                val holder = item as PhotoAdapter.PhotoViewHolder
                // The position is read at click time rather than bind time, so the id follows rows
                // that have moved. Ids that are neither Unsplash nor Pexels are ignored.
                val photoId = adapter.photoIds[holder.bindingAdapterPosition].trim().cleanId()
                if (photoId.isUnsplashId()) {
                    val photo = adapter.unsplashRepository.getPhotoDetails(
                        adapter.photoIds[holder.bindingAdapterPosition].trim().cleanId()
                    )
                    adapter.onUnsplashPhotoClick("OPEN_UNSPLASH", photo)
                } else if (photoId.isPexelsId()) {
                    val photo = adapter.pexelsRepository.getVideoDetails(
                        adapter.photoIds[holder.bindingAdapterPosition].trim().cleanId()
                    )
                    adapter.onPexelsPhotoClick("OPEN_PEXELS", photo)
                }
            }
        }
    }
}

package app.accent

import android.view.View
import app.ui.adapters.PhotoAdapter
import utils.ViewUtils

/**
 * kind decides how target and item are cast. 0 means an accent listener and an AccentColor; any
 * other value means a PhotoAdapter and one of its view holders. A mismatched pair throws
 * ClassCastException on click.
 */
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
                // The id is read at click time from the holder's current position, not captured at
                // bind time.
                val photoId = ViewUtils.normalizePhotoId(adapter.photoIds[holder.f()].trim())
                // Ids that are neither Unsplash nor Pexels photos are ignored.
                if (ViewUtils.isUnsplashPhoto(photoId)) {
                    val photo = adapter.unsplashRepository.getPhoto(
                        ViewUtils.normalizePhotoId(adapter.photoIds[holder.f()].trim())
                    )
                    adapter.onUnsplashPhotoClick("OPEN_UNSPLASH", photo)
                } else if (ViewUtils.isPexelsPhoto(photoId)) {
                    val photo = adapter.pexelsRepository.getPhoto(
                        ViewUtils.normalizePhotoId(adapter.photoIds[holder.f()].trim())
                    )
                    adapter.onPexelsPhotoClick("OPEN_PEXELS", photo)
                }
            }
        }
    }
}

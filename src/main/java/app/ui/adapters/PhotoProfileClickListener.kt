/*
 * Normalizes the tapped row's id as the adapter does, looks up cached details in the matching
 * repository and sends them with OPEN_PROFILE to the Unsplash or Pexels callback.
 */
package app.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import extensions.cleanId
import extensions.isPexelsId
import extensions.isUnsplashId

class PhotoProfileClickListener(
    private val adapter: PhotoAdapter,
    private val holder: PhotoAdapter.PhotoViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Skips taps while the holder has no valid adapter position.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        val clickedId = adapter.photoIds[holder.adapterPosition].trim().cleanId()

        // Other ids are ignored; the details passed on may be null.
        when {
            clickedId.isUnsplashId() -> {
                val unsplashPhoto = adapter.unsplashRepository.getPhotoDetails(clickedId)
                adapter.onUnsplashPhotoClick.invoke("OPEN_PROFILE", unsplashPhoto)
            }
            clickedId.isPexelsId() -> {
                val pexelsPhoto = adapter.pexelsRepository.getVideoDetails(clickedId)
                adapter.onPexelsPhotoClick.invoke("OPEN_PROFILE", pexelsPhoto)
            }
        }
    }

}

/*
 * Shows photo ids as rounded image tiles with an optional selection checkbox. For Unsplash or
 * Pexels ids that have cached details, it also shows an author and attribution row. Listeners are
 * attached once per holder in onCreateViewHolder and read this adapter's photoIds, repositories
 * and callbacks when they fire. They send taps, long presses and checkbox changes back through
 * PhotoEventListener or the two photo-click lambdas. Binding only reads the selection state in
 * checkedPositions and selectionEnabled, so callers that change either must notify the adapter for
 * rows to redraw.
 */
package app.ui.adapters

import android.content.Context
import android.text.Html
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.backup.PhotoDetailsStore
import app.backup.VideoDetailsStore
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zenvovo.phoneapp.R
import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto
import extensions.cleanId
import extensions.isPexelsId
import extensions.isUnsplashId
import extensions.shouldShowBadge
import app.accent.PhotoHolderClickListener
import app.sim.PhotoItemClickListener
import pexels.video.Video

class PhotoAdapter(
    private val context: Context,
    var photoIds: ArrayList<String>,
    val clicklistener: PhotoEventListener,
    val onUnsplashPhotoClick: (String, UnsplashPhoto?) -> Unit,
    val onPexelsPhotoClick: (String, Video?) -> Unit,
    val unsplashRepository: PhotoDetailsStore,
    val pexelsRepository: VideoDetailsStore
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Checked state per position; missing keys read as unchecked, and keys are not shifted when
     * photoIds changes.
     */
    val checkedPositions = SparseBooleanArray()
    /**
     * Controls the selection overlay of every row, applied as each row is bound.
     */
    var selectionEnabled: Boolean = false

    override fun getItemCount(): Int = photoIds.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_photo, parent, false)
        // The long-click, checkbox and profile listeners look up adapterPosition when they fire,
        // so a recycled holder reports its current row.
        return PhotoViewHolder(binding).apply {
            photoImage.setOnClickListener(PhotoItemClickListener(1, this@PhotoAdapter, this))
            photoImage.setOnLongClickListener(PhotoLongClickListener(this@PhotoAdapter, this))
            checkBox.setOnCheckedChangeListener(PhotoCheckedChangeListener(this@PhotoAdapter, this))
            userNameText.setOnClickListener(PhotoProfileClickListener(this@PhotoAdapter, this))
            attributionText.setOnClickListener(PhotoHolderClickListener(1, this@PhotoAdapter, this))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val photoHolder = (holder as PhotoViewHolder)
        // The trimmed, cleaned id drives the image load, the source checks and the repository
        // lookups alike.
        val photoId = photoIds[position].trim().cleanId()

        photoHolder.selectionLayout.isVisible = selectionEnabled
        // Reset on every bind because holders are reused; PhotoCheckedChangeListener ignores this
        // change because the button is not pressed.
        photoHolder.checkBox.isChecked = checkedPositions[position, false]

        // Crops to fill the view first, then rounds the corners by the radius from an integer
        // resource.
        Glide.with(context).load(photoId)
            .apply(
                RequestOptions().transform(
                    CenterCrop(),
                    RoundedCorners(context.resources.getInteger(R.integer.photo_corner_radius))
                )
            )
            .into(photoHolder.photoImage)

        // Unsplash ids are checked first; ids of neither source hide the author row.
        if (photoId.isUnsplashId()) {
            val unsplashPhoto = unsplashRepository.getPhotoDetails(photoId)
            with(photoHolder) {
                if (unsplashPhoto != null) {
                    userInfoLayout.isVisible = photoId.isUnsplashId()
                    userNameText.text = Html.fromHtml(
                        context.getString(
                            R.string.unsplash_username,
                            unsplashPhoto.user.name
                        )
                    )
                    attributionText.text =
                        Html.fromHtml(context.getString(R.string.unsplash_attribution_text))
                } else {
                    userInfoLayout.isVisible = false
                }
            }
        } else if (photoId.isPexelsId()) {
            val pexelsPhoto = pexelsRepository.getVideoDetails(photoId)
            with(photoHolder) {
                if (pexelsPhoto != null) {
                    // Each visibility is set explicitly since a reused holder may still have
                    // userNameText hidden from an earlier Pexels row without details.
                    userNameText.isVisible = true
                    userInfoLayout.isVisible = true
                    attributionText.isVisible = true
                    attributionText.text = Html.fromHtml(context.getString(R.string.via_pexels_text))
                    userNameText.text = Html.fromHtml(context.getString(R.string.unsplash_username, pexelsPhoto.user?.name))
                } else {
                    // Without details the attribution stays visible but the author name is hidden.
                    userNameText.isVisible = false
                    userInfoLayout.isVisible = true
                    attributionText.isVisible = true
                    attributionText.text = Html.fromHtml(context.getString(R.string.via_pexels_text))
                }
            }
        } else {
            photoHolder.userInfoLayout.isVisible = false
        }

        // Badge visibility depends only on the id, whatever its source.
        photoHolder.badge.isVisible = photoId.shouldShowBadge()
    }

    /**
     * Finds each child once per holder; every id must exist in item_photo, or initialising the
     * non-null property throws.
     */
    inner class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val photoImage: ImageView = view.findViewById(R.id.profile_image)
        val selectionLayout: RelativeLayout = view.findViewById(R.id.selection_layout)
        val badge: ImageView = view.findViewById(R.id.badge)
        val checkBox: CheckBox = view.findViewById(R.id.check_box)
        val userInfoLayout: LinearLayout = view.findViewById(R.id.user_info_layout)
        val userNameText: TextView = view.findViewById(R.id.user_name)
        val attributionText: TextView = view.findViewById(R.id.attribution_text)
    }

    /**
     * Positions come from adapterPosition and can be RecyclerView.NO_POSITION if the holder was
     * unbound before the event.
     */
    sealed class PhotoEvent {
        data class PhotoLongClicked(val position: Int) : PhotoEvent()
        data class SelectionChanged(val position: Int) : PhotoEvent()
    }

    interface PhotoEventListener {
        fun onPhotoEvent(event: PhotoEvent)
    }
}

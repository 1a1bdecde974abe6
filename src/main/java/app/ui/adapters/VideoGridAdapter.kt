/*
 * Shows videos as a grid of thumbnails with check marks and keeps checked positions in
 * selectedPositions, capped at limit. onCreateViewHolder attaches click handlers once per holder.
 * Each handler reads the holder's current adapterPosition at click time, so a recycled holder acts
 * on the item it now shows. Selection changes, image taps and the video-page link report through
 * clickListener as VideoGridClick values. Author taps open the user's URL through
 * RemoteConfig.startUrlActivity.
 */
package app.ui.adapters

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import helpers.RemoteConfig
import app.media.hasText
import utils.hide
import utils.show
import app.ui.binding.ImageItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.pexels.ui.activities.PexelVideoPicker
import pexels.video.Video

class VideoGridAdapter(
    context: PexelVideoPicker,
    val limit: Int,
    imageList: ArrayList<Video>,
    private val onImageSelected: (String, Video) -> Unit,
    val clickListener: OnVideoClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives every VideoGridClick the grid emits.
     */
    interface OnVideoClickListener {
        fun onClick(click: VideoGridClick)
    }

    private val context: Context = context

    /**
     * Selection is keyed by position rather than by video, so checks stay with positions when this
     * list is replaced.
     */
    var images: List<Video> = imageList

    /**
     * Unchecked positions are deleted, not set to false, so size() equals the number of checked
     * items, which is the count the limit test uses.
     */
    val selectedPositions = SparseBooleanArray()

    override fun getItemCount(): Int = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ImageItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val holder = ImageViewHolder(binding)
        // Listeners are attached once per holder here instead of on every bind.
        binding.checkLayout.setOnClickListener { onSelectionClicked(holder) }
        binding.imageView.setOnClickListener { onActionClicked(holder) }
        binding.authorName.setOnClickListener { onProfileClicked(holder) }
        binding.authorSource.setOnClickListener { onPexelsClicked(holder) }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ImageViewHolder
        val image = images[position]
        holder.binding.apply {
            // Positions never checked read as the false default.
            if (selectedPositions[position, false]) {
                checkIcon.setImageResource(R.drawable.checked)
            } else {
                checkIcon.setImageResource(R.drawable.circle_frame)
            }
            // Glide center-crops the first picture and then rounds it with the radius from
            // resources; loading into a recycled imageView replaces that view's earlier request.
            Glide
                .with(context)
                .load(image.firstPicture)
                .apply(
                    RequestOptions()
                        .transform(
                            CenterCrop(),
                            RoundedCorners(
                                context.resources.getInteger(
                                    R.integer.image_corner_radius
                                )
                            )
                        )
                )
                .into(imageView)
            val link = image.pickVideoFile()?.link
            // The attribution row is shown only when pickVideoFile yields a link with text.
            if (link == null || !link.hasText()) {
                pexelsAttribute.hide()
            } else {
                pexelsAttribute.show()
                // The name is HTML-escaped before Html.fromHtml parses the string, so markup in a
                // name shows as text; a missing user or name gives an empty string.
                val userName = TextUtils.htmlEncode(image.user?.name.orEmpty())
                val authorCredit = Html.fromHtml(
                    context.getString(R.string.outro_footer, userName)
                )
                authorName.text = authorCredit
            }
        }
    }

    private fun onSelectionClicked(holder: ImageViewHolder) {
        val pos = holder.adapterPosition
        // NO_POSITION appears while a holder is being removed or awaits layout, and indexing with
        // it would fail.
        if (pos == RecyclerView.NO_POSITION) return
        val image = images[pos]
        // Both branches tell the picker that the selection changed, so it updates its confirm row
        // from selectedPositions.
        if (selectedPositions[pos, false]) {
            selectedPositions.delete(pos)
            clickListener.onClick(VideoGridClick.ViewerClick)
        } else if (selectedPositions.size() >= limit) {
            clickListener.onClick(VideoGridClick.LimitReachedClick)
        } else {
            selectedPositions.put(pos, true)
            clickListener.onClick(VideoGridClick.ViewerClick)
        }
        // Rebinds the row so its icon matches selectedPositions; this also runs in the limit case,
        // where nothing changed.
        notifyItemChanged(pos)
    }

    private fun onActionClicked(holder: ImageViewHolder) {
        // The event carries only the position, so a receiver that needs the video has to index
        // images itself.
        clickListener.onClick(
            VideoGridClick.ImageClick(holder.adapterPosition)
        )
    }

    fun onProfileClicked(holder: ImageViewHolder) {
        val pos = holder.adapterPosition
        if (pos == RecyclerView.NO_POSITION) return
        val image = images[pos]
        // Opens the profile only when both the user and the URL are present.
        image.user?.url?.apply { RemoteConfig.startUrlActivity(context, this) }
    }

    fun onPexelsClicked(holder: ImageViewHolder) {
        val pos = holder.adapterPosition
        if (pos == RecyclerView.NO_POSITION) return
        val image = images[pos]
        image.url?.apply { RemoteConfig.startUrlActivity(context, this) }
        // Reported even when the video has no URL to open.
        clickListener.onClick(VideoGridClick.ViewerClick)
    }

    /**
     * ImageClick carries a position, while ViewerClick and LimitReachedClick are singletons
     * compared by identity.
     */
    sealed class VideoGridClick {
        class ImageClick(val position: Int) : VideoGridClick()
        object ViewerClick : VideoGridClick()
        object LimitReachedClick : VideoGridClick()
    }

    class ImageViewHolder(val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.root)

}

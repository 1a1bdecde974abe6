/*
 * Lists saved call-screen configurations as preview cards titled with the time since
 * lastUpdatedOn, measured against now. The badge shows the configuration's media, or a fixed
 * background drawable for audio. A corner icon marks audio and video entries. items is a public
 * var read at bind and click time, and CallScreenConfigDiffCallback compares it against a
 * replacement list.
 */
package app.ui.adapters

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.media.clearView
import utils.visibleIf
import app.ui.binding.PreviewCardBinding as PhotoCardBinding
import com.bumptech.glide.RequestManager
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.models.CallScreenConfig
import com.zenvovo.phoneapp.ui.activities.background.Backgrounds
import java.util.Calendar

class CallScreenConfigAdapter(items: List<CallScreenConfig>, backgrounds: Backgrounds, private val requestManager: RequestManager, val onItemClick: (CallScreenConfig) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items = items
    var defaultConfig: CallScreenConfig? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = PhotoCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = CallScreenConfigViewHolder(binding)
        // The item is looked up when the click happens, from the holder's current position, so a
        // recycled holder reports the row it now shows.
        holder.itemView.setOnClickListener { onItemClick(items[holder.bindingAdapterPosition]) }
        return holder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CallScreenConfigViewHolder
        val item = items[viewHolder.bindingAdapterPosition]
        viewHolder.binding.profilePic.clearView()
        // Minute resolution is the finest unit shown. For example, lastUpdatedOn three minutes
        // before now gives text like "3 minutes ago".
        viewHolder.binding.titleText.text = DateUtils.getRelativeTimeSpanString(item.lastUpdatedOn, Calendar.getInstance().timeInMillis, DateUtils.MINUTE_IN_MILLIS)

        if(item.mediaType == "MEDIA_AUDIO"){
            requestManager.load(R.drawable.audio_player_background).centerCrop().into(viewHolder.binding.badgeImage)
        }else {
            requestManager.load(item.mediaPath).centerCrop().into(viewHolder.binding.badgeImage)
        }
        viewHolder.binding.icon.apply {
            // Images get no icon; audio gets the play button, and every other type, video
            // included, gets the video icon.
            visibleIf(item.mediaType != "MEDIA_IMAGE")
            setImageResource(
                if (item.mediaType == "MEDIA_AUDIO") R.drawable.static_play_button else R.drawable.ic_video
            )
        }
    }

    class CallScreenConfigViewHolder(val binding: PhotoCardBinding) : RecyclerView.ViewHolder(binding.root)
}

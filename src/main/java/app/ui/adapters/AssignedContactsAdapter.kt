/*
 * Shows contacts with a call-screen assignment as preview cards, plus a separate "add" row for
 * items whose db_id is "ASSIGNED_ADD". getItemViewType picks the row kind, and onCreateViewHolder
 * inflates a plain card for the add row or a preview card for a contact. onBindViewHolder fills
 * only contact cards: the photo through ContactsHelper, the name, a Glide preview image, and an
 * icon chosen from type and mediaType. The default call-screen configuration supplies the preview
 * image whenever an item has none.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ClickDispatcher
import app.callscreen.CallScreenSettingsHolder
import app.contacts.callbacks.ContactsHelper
import app.incall.support.ClickListener
import app.media.ContactKeys
import app.media.applyIconTint
import app.ui.binding.CardViewItemBinding
import app.ui.binding.PreviewCardBinding as PhotoCardBinding
import com.bumptech.glide.Glide
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.modules.dialer.models.CallScreenConfig

class AssignedContactsAdapter(
    context: Context,
    private val imageLoader: ContactsHelper,
    val onItemClick: (AssignedContacts) -> Unit
) : ListAdapter<AssignedContacts, RecyclerView.ViewHolder>(
    ContactsDiffCallback()
) {
    private val context = context

    /**
     * Widens ListAdapter's protected getItem to public so code outside the adapter can read items
     * by position.
     */
    public override fun getItem(position: Int): AssignedContacts = super.getItem(position)
    /**
     * Evaluated once when the adapter is built, so a configuration saved later is not reflected in
     * this adapter.
     */
    private var defaultConfig: CallScreenConfig = CallScreenSettingsHolder.loadCallConfig()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            // "Add" row
            483824272 -> {
                val view = CardViewItemBinding.inflate(LayoutInflater.from(parent.context), parent).root

                val viewHolder = AddContactViewHolder(view)
                // Both row kinds report clicks with the code 1 and their holder, though through
                // different listener classes.
                view.setOnClickListener(ClickListener(1, viewHolder, this))
                return viewHolder
            }

            else -> {
                val holder = ContactViewHolder(
                    PhotoCardBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
                holder.itemView.setOnClickListener(ClickDispatcher(1,holder, this))
                return holder
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Add rows are left as inflated; only contact cards are filled.
        if (holder is ContactViewHolder) {
            val item = getItem(position)
            val key = ContactKeys.key(item.contact_id)

            with(holder.binding) {
                imageLoader.loadContactImage(key, profilePic, item.contact_name)
                titleText.text = item.contact_name
                val previewImage =
                    if (item.previewImage.isEmpty()) defaultConfig.previewImage else item.previewImage
                Glide.with(context).load(previewImage).centerCrop().into(badgeImage)
                // CB_SINGLE picks a photo, video or audio icon from mediaType, and any mediaType
                // other than MEDIA_IMAGE or MEDIA_VIDEO gives audio. CB_CATEGORY shows the avatar.
                // Any other type shows the add icon and reloads the badge with the default
                // preview, replacing the image requested above.
                if (item.type == "CB_SINGLE") {
                    icon.setImageResource(
                        when (item.mediaType) {
                            "MEDIA_IMAGE" -> {
                                R.drawable.ic_photo
                            }
                            "MEDIA_VIDEO" -> {
                                R.drawable.ic_video
                            }
                            else -> {
                                R.drawable.ic_audio
                            }
                        }
                    )
                } else if (item.type == "CB_CATEGORY") {
                    icon.setImageResource(R.drawable.avatar)
                } else {
                    icon.setImageResource(R.drawable.add_nobackground)
                    Glide.with(context).load(defaultConfig.previewImage).centerCrop().into(badgeImage)
                }
                // Applied after the icon is chosen, so every branch gets the same tint.
                icon.applyIconTint()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // 483824272 marks the "add" row, 702009566 a contact row
        return if (getItem(position).db_id == "ASSIGNED_ADD") 483824272 else 702009566
    }

    class ContactViewHolder(val binding: PhotoCardBinding) : RecyclerView.ViewHolder(binding.root)
    class AddContactViewHolder(view: View) : RecyclerView.ViewHolder(view)

}

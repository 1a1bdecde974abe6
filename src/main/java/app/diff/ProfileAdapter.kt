/*
 * Lists profiles for the profile management screen, showing a name, a description and an icon on
 * each row. Each row's whole item view gets a BlockedClickAdapterListener of kind 0, which passes
 * the profile at the tapped position to onProfileClick. The description combines the profile's
 * message with a detail chosen from its action, reject type and ringtone.
 */
package app.diff

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import call.settings.Profile
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.welvitro.activities.ManageProfileActivity

class ProfileAdapter(
    context: ManageProfileActivity,
    var profiles: ArrayList<Profile>,
    val onProfileClick: (Profile) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Kept as a plain Context for string lookups and icon drawables during binding.
     */
    private val context: Context = context

    inner class ProfileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.name)
        val descriptionText: TextView = view.findViewById(R.id.description)
        val avatar: ImageView = view.findViewById(R.id.icon)
    }

    override fun getItemCount(): Int {
        return profiles.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.profile_item_listview, parent, false)
        val holder = ProfileViewHolder(view)
        view.setOnClickListener(
            BlockedClickAdapterListener(0, this, holder)
        )
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ProfileViewHolder

        h.nameText.text = profiles[h.adapterPosition].name

        val profile = profiles[h.adapterPosition]
        // Checks run in order and the first match wins. Action "action_reject" with rejectType
        // "action_reject_all" shows the reject-all text, and "action_reject" with any other reject
        // type shows reject-selected. A non-reject profile with an empty ringtone URI shows silent
        // mode, and any other shows ring. A reject profile never reaches the ringtone check, even
        // when its ringtone is empty.
        val detail = when {
            profile.action == "action_reject" && profile.rejectType == "action_reject_all" ->
                context.getString(R.string.action_reject_all)
            profile.action == "action_reject" ->
                context.getString(R.string.action_reject_selected)
            profile.ringtoneUri.isEmpty() ->
                context.getString(R.string.settings_category_sound_silent_mode_title)
            else ->
                context.getString(R.string.action_ring)
        }
        // profile_desc is formatted with the message as its first argument and the chosen detail
        // as its second.
        h.descriptionText.text = context.getString(R.string.profile_desc, profile.message, detail)

        h.avatar.setImageDrawable(profile.getIconDrawable(context))
    }
}

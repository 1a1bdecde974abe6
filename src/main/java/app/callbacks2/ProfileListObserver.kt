/*
 * Keeps the profile list of ManageProfileActivity in step with observed list updates. It switches
 * between the list and the empty view, creates the adapter on the first data or diffs new data
 * into it later, and then scrolls to the selected or active profile.
 */
package app.callbacks2

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import com.zenvovo.phoneapp.modules.welvitro.activities.ManageProfileActivity
import call.settings.Profile
import utils.ViewUtils
import app.diff.ListDiffCallback
import app.diff.ProfileAdapter
import app.fragments.ProfileClickHandler

class ProfileListObserver(
    val activity: ManageProfileActivity
) : Observer<List<Profile>?> {

    override fun onChanged(profileNames: List<Profile>?) {
        // A null list and an empty list both show the noProfile view.
        if (!profileNames.isNullOrEmpty()) {
            ViewUtils.visible(activity.ui.profilesRecyclerView)
            ViewUtils.gone(activity.ui.noProfile)
            val adapter = activity.profileAdapter
            if (adapter == null) {
                // The list is cast to ArrayList, so the observed value must actually be an
                // ArrayList or the cast throws.
                activity.profileAdapter = ProfileAdapter(activity, profileNames as ArrayList<Profile>, ProfileClickHandler(activity, 1))
                activity.ui.profilesRecyclerView.adapter = activity.profileAdapter
            } else {
                val update = profileNames as ArrayList<Profile>
                // The diff is computed while the adapter still holds its old profiles, then the
                // list is replaced and the diff is dispatched, so only changed rows are updated.
                val diff = DiffUtil.calculateDiff(ListDiffCallback(adapter, update))
                adapter.profiles = update
                diff.dispatchUpdatesTo(adapter)
            }
            // The scroll is posted so it runs after the adapter change. An explicitly chosen
            // profile takes priority over the first active one, and an item that is not found
            // gives -1 and no scroll.
            activity.ui.profilesRecyclerView.post {
                val item = activity.profile ?: profileNames.firstOrNull { it.isActive }
                val position = profileNames.indexOf(item)
                if (position != -1) {
                    activity.ui.profilesRecyclerView.scrollToPosition(position)
                }
            }
        } else {
            ViewUtils.visible(activity.ui.noProfile)
            ViewUtils.gone(activity.ui.profilesRecyclerView)
        }
    }
}

/*
 * Dispatches clicks for four screens by kind, casting target and payload to the types each branch
 * expects, and the order of these two arguments differs between branches. Clicks on profiles and
 * blocked numbers are passed on with the item at the holder's current position. The settings
 * switch row toggles and saves a preference, and a media photo opens details looked up by its
 * query string.
 */
package app.diff

import android.view.View
import app.dialer.adapters.BlockedNumbersAdapter
import app.helpers2.SettingsHelper
import app.ui.binding.CustomizationBinding
import com.zenvovo.phoneapp.ui.activities.morecustomization.CallButtonsOption
import utils.ViewUtils
import models.BlockedNumber

// Click listener shared by ProfileAdapter, BlockedNumbersAdapter,
// the CallButtonsOption switch row and MediaAdapter photos.
class BlockedClickAdapterListener(private val kind: Int, private val target: Any, private val payload: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (this.kind) {
            0 -> {
                val a = target as ProfileAdapter
                val h = payload as ProfileAdapter.ProfileViewHolder
                a.onProfileClick(a.profiles[h.adapterPosition])
            }
            1 -> {
                // In this branch target is the holder and payload is the adapter, the reverse of
                // kind 0.
                val holder = target as BlockedNumbersAdapter.BlockedViewHolder
                val adapter = payload as BlockedNumbersAdapter
                // Negative positions, such as NO_POSITION (-1), send no event.
                if (holder.adapterPosition >= 0) {
                    adapter.listener.onEvent(BlockedNumbersAdapter.BlockedEvent.ItemClicked(adapter.items[holder.adapterPosition] as BlockedNumber))
                }
            }
            2 -> {
                val binding = target as CustomizationBinding
                val activity = payload as CallButtonsOption
                // The whole row acts as the toggle: the switch is flipped first and its new state
                // is then saved, so the stored value matches what the switch shows.
                binding.showAllSwitch.isChecked = !binding.showAllSwitch.isChecked
                SettingsHelper.setShowAllButtons(activity, binding.showAllSwitch.isChecked)
                // The style view is refreshed only after the new setting is saved, and the
                // full-screen ad is requested last.
                activity.updateStyleView()
                activity.loadAndShowFullScreenAd("FS_AD_CUSTOMIZATION_SCREEN")
            }
            else -> {
                val a = target as app.ui.adapters.MediaAdapter
                val h = payload as app.ui.adapters.MediaAdapter.PhotoHolder
                // The stored item is trimmed and then sanitized before the lookup, and a null
                // result from getPhotoDetails means no click is reported.
                val query = ViewUtils.sanitize((a.items[h.adapterPosition] as String).trim())
                a.unsplashRepository.getPhotoDetails(query)?.let { a.onUnsplashPhotoClick("OPEN_UNSPLASH", it) }
            }
        }
    }
}

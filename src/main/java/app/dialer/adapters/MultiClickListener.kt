/*
 * Serves three click sources, and the kind number decides how target and data are cast. Kind 0
 * reports a compact contact row selection to the ContactAdapter listener. Kind 1 flips the
 * add-notes switch, saves it, refreshes the option's preview and requests a full-screen ad. Any
 * other kind opens a media item's details through the adapter's stock-photo callback.
 */
package app.dialer.adapters

import android.view.View
import app.helpers2.SettingsHelper
import app.ui.adapters.MediaAdapter
import app.ui.binding.CallButtonsBinding
import contacts.Contact
import com.zenvovo.phoneapp.ui.activities.morecustomization.CallButtonsOption
import core.ErrorReporter

/**
 * Target and data must match the kind, or the casts below throw ClassCastException.
 */
class MultiClickListener(private val kind: Int, private val target: Any, private val data: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> { // contact row click
                val adapter = target as ContactAdapter
                val holder = data as ContactAdapter.CheckableContactHolder
                // Exceptions are printed and reported, so a stale position does not crash the
                // click.
                try { adapter.listener.onAction(ContactAdapter.ContactAction.ContactSelectedEvent(holder.bindingAdapterPosition, adapter.getItem(holder.bindingAdapterPosition) as Contact)) } catch (e: Exception) { e.printStackTrace(); ErrorReporter.report(e) }
            }
            1 -> { // toggle add-notes + adView
                val b = target as CallButtonsBinding
                val option = data as CallButtonsOption
                val sw = b.addNotesSwitch
                // The switch is flipped before saving, so the stored setting is the new state.
                sw.isChecked = !sw.isChecked
                SettingsHelper.setShowAddNotesButtons(option, sw.isChecked)
                // The preview is refreshed before the ad request so it reflects the saved choice.
                option.updateStyleView()
                option.loadAndShowFullScreenAd("FS_AD_CUSTOMIZATION_SCREEN")
            }
            else -> { // media item click — maps the item and hands it to the click callback with "OPEN_PROFILE"
                val adapter = target as MediaAdapter
                val holder = data as MediaAdapter.VideoHolder
                // Each media item is expected to be a String key for the photo repository.
                val item = adapter.items[holder.bindingAdapterPosition] as String
                // If no details are found, the click ends here without calling the callback.
                val mapped = adapter.photoRepository.getVideoDetails(item) ?: return
                adapter.onStockPhotoClick("OPEN_PROFILE", mapped)
            }
        }
    }
}

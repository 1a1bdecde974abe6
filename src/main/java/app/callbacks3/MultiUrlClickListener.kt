/*
 * Handles clicks by type: 0 opens a contact's website in a viewer, 1 opens a favourite contact
 * from its compact row, and any other value passes the clicked pack to the adapter's onPackClick
 * callback.
 */
package app.callbacks3

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dialer.adapters.FavouritesAdapter
import utils.ViewUtils

class MultiUrlClickListener(val type: Int, val target: Any?, val data: Any?) : View.OnClickListener {
     override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val activity = target as com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
                val url = data as String
                var finalUrl = url
                if (!url.startsWith("http", false)) { finalUrl = "https://" + finalUrl }
                val intent = Intent("android.intent.action.VIEW"); intent.data = Uri.parse(finalUrl)
                ViewUtils.launchIntent(activity, intent)
            }
            1 -> {
                val adapter = target as app.dialer.adapters.FavouritesAdapter
                val holder = data as app.dialer.adapters.FavouritesAdapter.CompactViewHolder
                val pos = holder.bindingAdapterPosition
                // A row being removed or not yet laid out has no position; returning here keeps
                // contacts[pos] from reading index -1.
                if (pos == RecyclerView.NO_POSITION) return
                if (adapter.dragEnabled.not()) { val contact = adapter.contacts[pos]; adapter.fragment.onEvent(FavouritesAdapter.Event.ContactEvent(contact)) } 
            }
            else -> {
                val adapter = target as app.ui.adapters.PackAdapter
                val holder = data as app.ui.adapters.PackAdapter.PackViewHolder
                try {
                    val onPackClick = adapter.onPackClick
                    // An index error from a stale position is caught and printed, not thrown.
                    val item = adapter.currentList[holder.bindingAdapterPosition]
                    onPackClick(item)
                    Result.success(Unit)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Result.failure<Unit>(e)
                }
            }
        }
    }
}

/*
 * Handles three unrelated row clicks chosen by kind. For kind 1 the holder comes in target and the
 * adapter in data, the reverse of the media kind's order. Every cast happens at click time.
 */
package app.callbacks3

import android.content.Intent
import android.net.Uri
import android.view.View
import app.dialer.adapters.BlockedNumbersAdapter
import app.ui.adapters.MediaAdapter
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import contacts.EmailEntry
import utils.ViewUtils

/**
 * kind 0: a contact's e-mail row opens a mail app addressed to it. kind 1: a blocked number's
 * delete button asks to unblock it. Any other kind: a photo's pick button hands the photo's URL
 * to the media adapter's owner. target and data must match the kind, or the casts throw.
 */
class ItemClickListener(private val kind: Int, private val target: Any, private val data: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val activity = target as ContactDetailActivity
                val email = data as EmailEntry
                // ACTION_SENDTO with a mailto URI offers only apps that send e-mail, and fromParts
                // encodes the address as the scheme-specific part.
                ViewUtils.startActivitySafely(activity, Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email.value, null)))
            }
            1 -> {
                val holder = target as BlockedNumbersAdapter.BlockedViewHolder
                val adapter = data as BlockedNumbersAdapter
                // Clicks on a row that has no adapter position are ignored.
                if (holder.adapterPosition >= 0) {
                    // The entry is read from items at click time, so the unblock event names the
                    // number the row shows now.
                    adapter.listener.onEvent(BlockedNumbersAdapter.BlockedEvent.Unblock(adapter.items[holder.adapterPosition]))
                }
            }
            else -> {
                val adapter = target as MediaAdapter
                val holder = data as MediaAdapter.PhotoHolder
                // A negative bindingAdapterPosition means the row is unbound, so the click is
                // dropped; a bound photo row's item must be its URL string, or the cast throws.
                if (holder.bindingAdapterPosition >= 0) {
                    adapter.onUrlClick(adapter.items[holder.bindingAdapterPosition] as String)
                }
            }
        }
    }
}

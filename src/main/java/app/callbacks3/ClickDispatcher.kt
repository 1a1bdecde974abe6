/*
 * Handles three kinds of click for different adapters and screens. The action is chosen from kind
 * at click time, and a row's position is read only then.
 */
package app.callbacks3

import android.view.View
import app.dialer.adapters.ContactAdapter
import app.ui.adapters.MediaAdapter
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import contacts.ContactNumber
import utils.ViewUtils

/**
 * kind 0: the message icon of a contact's number row opens an SMS to that number. kind 1: a
 * contact row tap reports it selected (the listener toggles it while selecting). Any other kind: a
 * video's pick button hands the video's URL to the media adapter's owner. target and data must
 * match the kind, or the casts throw.
 */
class ClickDispatcher(private val kind: Int, private val target: Any, private val data: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val activity = target as ContactDetailActivity
                val number = data as ContactNumber
                ViewUtils.sendMessage(activity, number.value)
            }
            1 -> {
                val adapter = target as ContactAdapter
                val holder = data as ContactAdapter.ContactViewHolder
                val position = holder.bindingAdapterPosition
                // A negative position means the holder is no longer bound to a row, for example
                // when it was removed while the click was pending, so the click is dropped instead
                // of indexing the list.
                if (position < 0) return
                // currentList is read at click time, so the contact matches the row as it is now
                // and not as it was when it was bound.
                val contact = adapter.currentList[position] as contacts.Contact
                adapter.listener.onAction(ContactAdapter.ContactAction.ContactSelectedEvent(position, contact))
            }
            else -> {
                val adapter = target as MediaAdapter
                val holder = data as MediaAdapter.VideoHolder
                // The same unbound check as kind 1; a video row's item must be its URL string, or
                // the cast throws.
                if (holder.bindingAdapterPosition >= 0) {
                    adapter.onUrlClick(adapter.items[holder.bindingAdapterPosition] as String)
                }
            }
        }
    }
}

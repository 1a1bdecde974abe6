/*
 * Handles long clicks by type: 0 copies a string from the contact detail screen to the clipboard,
 * and any other value reports a long-select of the held contact to the adapter's listener.
 */
package app.callbacks3

import android.view.View
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import com.zenvovo.phoneapp.modules.dialer.activities.copyToClipboard
import app.dialer.adapters.ContactAdapter

class MultiLongClickListener(val type: Int, val target: Any?, val data: Any?) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        when (type) {
            0 -> { val activity = target as ContactDetailActivity; val value = data as String; activity.copyToClipboard(value, null) }
            else -> { 
                val adapter = target as app.dialer.adapters.ContactAdapter
                val holder = data as app.dialer.adapters.ContactAdapter.ContactViewHolder
                try {
                    val listener = adapter.listener
                    // A failed index lookup or a list item that is not a Contact throws here and
                    // is caught below.
                    val contact = adapter.currentList[holder.bindingAdapterPosition] as contacts.Contact
                    val pos = holder.bindingAdapterPosition
                    listener.onAction(ContactAdapter.ContactAction.LongSelectAction(pos, contact))
                    Result.success(Unit)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Result.failure<Unit>(e)
                }
            }
        }
        // The long click is consumed in both branches, even when the lookup failed.
        return true
    }
}

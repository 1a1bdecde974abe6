/*
 * Routes a view click either to dialing a contact's number from a voicemail fragment or to handing
 * the tapped list item to the assigned-contacts adapter's item callback.
 */
package app.binding

import android.view.View
import app.dialer.calls.AppUtils
import contacts.Contact
import app.ui.adapters.AssignedContactsAdapter

/** Click handlers, selected by [kind]. */
class ClickDispatcher(val kind: Int, val data: Any?, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        // Every kind other than 0 takes the adapter path, where a position of -1 (holder no longer
        // bound) skips the click instead of reading a bad index.
        when (kind) {
            // A null contact makes the click do nothing.
            0 -> { val contact = data as Contact?; val fragment = target as VoicemailFragment; if (contact != null) AppUtils.dial(contact.number, fragment.requireContext()) }
            else -> { val holder = data as AssignedContactsAdapter.ContactViewHolder; val adapter = target as AssignedContactsAdapter; if (holder.bindingAdapterPosition >= 0) { val item = adapter.getItem(holder.bindingAdapterPosition); adapter.onItemClick.invoke(item) } }
        }
    }
}

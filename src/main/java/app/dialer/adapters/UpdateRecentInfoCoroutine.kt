/*
 * Copies the contact cached in pendingMap for a call's number into the CallEntry, then rebinds the
 * holder. CallInfoUpdater launches it on the main dispatcher after filling the map.
 */
package app.dialer.adapters

import androidx.recyclerview.widget.RecyclerView
import contacts.Contact
import app.models.CallEntry

class UpdateRecentInfoCoroutine(private val adapter: RecentAdapter, private val call: CallEntry, private val holder: RecyclerView.ViewHolder) {
    fun run() {
        adapter.run {
            call.run {
                try {
                    // The cast accepts null, so a missing or null entry takes the no-contact
                    // branch.
                    val contact = pendingMap[phoneNumber] as Contact?

                    if (contact != null) {
                        contactId = contact.id
                        name = contact.getDisplayName()
                        contactDetail = contact.primaryNumber
                    } else {
                        // -404 marks a number without a matching contact
                        contactDetail = ""
                        // With no match, the raw number is used as the displayed name.
                        name = phoneNumber
                        contactId = -404
                    }
                    // Rebinds only after the fields are set, so the holder shows the updated
                    // entry.
                    bindCallInfo(this, holder)
                } catch (e: Exception) {
                    // Any failure while copying or binding is only printed, and the row keeps its
                    // previous content.
                    e.printStackTrace()
                }
            }
        }
    }
}

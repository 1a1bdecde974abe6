/*
 * Task that finds the contacts sharing a contact's display name and hands them to the callback as
 * an ArrayList.
 */
package helpers

import app.contacts.callbacks.ContactsHelper
import contacts.Contact

/** Finds in the background the other contacts shown under the same name and hands them to [callback]. */
class LinkedContactsTask(val contactsHelper: ContactsHelper, val contact: Contact, val callback: (Any?) -> Unit) : () -> Unit {
    override fun invoke() {
        // Requests all contacts (flag true), then keeps those with a different id but an identical
        // display name; when none match, the callback gets an empty list.
        contactsHelper.getContacts(true) { all ->
            callback(ArrayList(all.filter { it.id != contact.id && it.getNameToDisplay() == contact.getNameToDisplay() }))
        }
    }
}

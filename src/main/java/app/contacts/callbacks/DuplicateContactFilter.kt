/*
 * Given the full contact list, this collects every other contact whose sortKey hash code equals
 * the reference contact's, optionally appends the reference contact, and hands the result to the
 * callback.
 */
package app.contacts.callbacks

import contacts.Contact
import java.util.ArrayList

class DuplicateContactFilter(
    private val contact: Contact,
    private val callback: (List<Contact>) -> Unit,
    private val includeCurrent: Boolean,
) : Function1<Any?, Unit> {

        override fun invoke(p1: Any?) {
            @Suppress("UNCHECKED_CAST")
            val contacts = p1 as ArrayList<Contact>
            val contactsToReturn = ArrayList<Contact>()
            contacts.forEach {
                // A contact with the same id is excluded, so the reference contact appears at most
                // once, as the last entry when includeCurrent is set.
                if (it.id != contact.id && it.sortKey().hashCode() == contact.sortKey().hashCode()) {
                    contactsToReturn.add(it)
                }
            }

            val theContactsToReturn = contactsToReturn.toMutableList()

            if (includeCurrent)
                theContactsToReturn.add(contact)
            callback(theContactsToReturn)
        }
    }

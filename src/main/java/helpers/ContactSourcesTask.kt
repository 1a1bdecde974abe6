/*
 * Task that asks ContactsHelper for the contact sources and passes the result to the callback
 * unchanged.
 */
package helpers

import app.contacts.callbacks.ContactsHelper

/** Loads the phone's contact accounts in the background and hands the list to [callback]. */
class ContactSourcesTask(val contactsHelper: ContactsHelper, val callback: (Any?) -> Any?) : () -> Unit {
    override fun invoke() {
        contactsHelper.getContactSources { callback(it) }
    }
}

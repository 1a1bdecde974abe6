/*
 * A runnable meant for a worker thread: deletion runs wherever invoke is called, and callback is
 * posted to the main looper afterwards, even when kind is not 0 and nothing was done.
 */
package contacts

import android.os.Handler
import android.os.Looper
import app.contacts.callbacks.ContactsHelper

/** Background work on chosen contacts: kind 0 deletes them; [callback] then runs on the main thread. */
class ContactsTask(
    val kind: Int,
    val callback: () -> Unit,
    val helper: ContactsHelper,
    val contacts: List<Contact>,
) : () -> Unit {
    override fun invoke() {
        if (kind == 0) helper.deleteContacts(contacts)
        Handler(Looper.getMainLooper()).post { callback() }
    }
}

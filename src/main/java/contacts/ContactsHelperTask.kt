/*
 * A runnable meant for a worker thread: getGroups runs wherever invoke is called, and only its
 * result is posted to the main looper for callback.
 */
package contacts

import android.os.Handler
import android.os.Looper
import app.contacts.callbacks.ContactsHelper

/** Reads the phonebook's groups off the main thread and hands them to [callback] on the main thread. */
class ContactsHelperTask(private val helper: ContactsHelper, private val callback: (Any?) -> Any?) : () -> Unit {
    override fun invoke() {
        val groups = helper.getGroups()
        Handler(Looper.getMainLooper()).post { callback(groups) }
    }
}

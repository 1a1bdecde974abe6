/*
 * Clears the starred flag on each given raw contact in one provider batch. It also publishes a
 * latch that ContactsHelper.getContacts waits on before reading, so a phonebook load started after
 * queuing sees the change. The latch is created when the task is constructed, not when it runs,
 * and is released in finally, so the waiting load proceeds even when the batch fails.
 */
package app.contacts.callbacks

import android.content.ContentProviderOperation
import android.provider.ContactsContract
import contacts.Contact
import app.dialer.calls.AppUtils

/**
 * Background task removing the contacts (their raw contacts) from the favourites (STARRED = 0);
 * kind 0 is the only kind callers use. The contacts themselves stay on the device.
 */
class ContactsDeleteTask(private val kind: Int, private val helper: ContactsHelper, private val contacts: List<Contact>) : () -> Unit {
    /** Made on the caller's thread as it queues the task, so a phonebook load it starts next (the favourites refresh) waits for the unstar. */
    private val applied = java.util.concurrent.CountDownLatch(1).also { lastQueued = it }

    /**
     * Builds one update per contact, matched by its raw contact id, and sends them all in a single
     * applyBatch call; failures go to AppUtils.handleError and are not rethrown.
     */
    override fun invoke() {
        val operations = ArrayList<ContentProviderOperation>()
        contacts.forEach {
            operations.add(
                ContentProviderOperation.newUpdate(ContactsContract.RawContacts.CONTENT_URI)
                    .withSelection("${ContactsContract.RawContacts._ID} = ?", arrayOf(it.id.toString()))
                    .withValue(ContactsContract.RawContacts.STARRED, 0)
                    .build()
            )
        }
        try {
            helper.context.contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
        } catch (e: Exception) {
            AppUtils.handleError(helper.context, e)
        } finally {
            applied.countDown()
        }
    }

    /**
     * Holds only the latch of the most recently constructed task, since each new task replaces it;
     * volatile so the background loader reads the latest one.
     */
    companion object { @Volatile var lastQueued: java.util.concurrent.CountDownLatch? = null }
}

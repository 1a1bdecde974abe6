/*
 * Marks one number of the contact shown in ContactDetailActivity as primary and super-primary by
 * updating the matching phone data rows through a content-provider batch. The result goes to a
 * completion callback. Success reloads the contact on the UI thread, while a missing context or
 * any exception only logs a failure. The contact ID and the previous primary number come from the
 * activity's current contact and fall back to empty strings when it is null.
 */
package app.callbacks3

import contacts.ContactNumber
import android.content.ContentProviderOperation
import android.net.Uri
import android.provider.ContactsContract
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import utils.ViewUtils as AppLog
import java.util.ArrayList

class SetPrimaryNumberTask(
    private val activity: ContactDetailActivity,
    private val phoneNumber: ContactNumber
) : () -> Unit {
    override fun invoke() {
        val phoneNumber = phoneNumber
        val contactsHelper = activity.contactsHelper
        val newPrimaryNumber = phoneNumber.number
        val prevPrimaryNumber = activity.contact?.primaryNumber ?: ""
        val contactId = activity.contact?.id?.toString() ?: ""
        // On success the screen reloads the contact so the new primary number shows; a failure is
        // only logged.
        val onComplete: (Boolean) -> Unit = { ok ->
            if (ok) activity.runOnUiThread { activity.refreshContact() } else AppLog.log("Setting primary number failed")
        }

        val context = contactsHelper.context
        if (context == null) {
            // Without a context nothing can be updated.
            onComplete.invoke(false)
            return
        }
        AppLog.log("Setting $newPrimaryNumber as primary and removing $prevPrimaryNumber from it in contact id $contactId")

        try {
            val batch = ArrayList<ContentProviderOperation>()
            val uri = ContactsContract.Data.CONTENT_URI
            Uri.withAppendedPath(uri, contactId)

            // Selection values follow the placeholder order in the clause below: the contact ID
            // first, then the exact number text.
            val selectionArgs = arrayOf(contactId, newPrimaryNumber)

            val ops = ContentProviderOperation.newUpdate(uri)
                .withSelection(ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.CommonDataKinds.Phone.NUMBER + " = ?", selectionArgs)
                .withValue(ContactsContract.Data.IS_PRIMARY, 1)
                .withValue(ContactsContract.Data.IS_SUPER_PRIMARY, 1)
                .build()
            batch.add(ops)
            // With one queued operation the size is 1, so this branch runs only when batchSize is
            // 1; for any larger batchSize the applyBatch below sends the update instead. A
            // batchSize of 0 throws ArithmeticException, which the catch reports as a failure.
            if (batch.size % contactsHelper.batchSize == 0) {
                context.contentResolver.applyBatch(ContactsContract.AUTHORITY, batch)
                batch.clear()
            }

            context.contentResolver.applyBatch(ContactsContract.AUTHORITY, batch)
            onComplete.invoke(true)  // Call onComplete with true indicating success
        } catch (e: Exception) {
            e.printStackTrace()
            onComplete.invoke(false)  // Call onComplete with false indicating failure
        }
    }
}

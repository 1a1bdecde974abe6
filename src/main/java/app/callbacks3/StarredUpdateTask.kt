/*
 * Updates the STARRED column of the screen's current contact, matched by its contact id; when no
 * contact is shown it does nothing.
 */
package app.callbacks3

import android.content.ContentValues
import android.provider.ContactsContract
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity

/** Writes the shown contact's starred flag (1 starred, 0 not) to the contacts provider. */
class StarredUpdateTask(
    private val activity: ContactDetailActivity,
    private val starred: Int,
) : () -> Unit {
    override fun invoke() {
        val contact = activity.contact ?: return
        val values = ContentValues()
        values.put(ContactsContract.Contacts.STARRED, starred)
        try {
            // The id is bound as a selection argument rather than joined into the selection
            // string.
            activity.contentResolver.update(
                ContactsContract.Contacts.CONTENT_URI,
                values,
                ContactsContract.Contacts._ID + " = ?",
                arrayOf(contact.contactId.toString()),
            )
        } catch (e: Exception) {
            // A failed update, such as one refused for missing contacts permission, is printed and
            // the flag stays as it was.
            e.printStackTrace()
        }
    }
}

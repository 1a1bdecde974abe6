package tc

import android.content.Context
import android.provider.ContactsContract
import app.cursor.getStringValue
import app.dialer.calls.AppUtils

/** Contacts-provider lookups by contact id. */
object ContactUtils {
    /** The lookup key of the contact whose ContactsContract.Contacts._ID is [contactId]; empty when there is none. */
    fun getLookupKey(context: Context, contactId: String): String {
        var key = ""
        AppUtils.queryCursor(context, ContactsContract.Contacts.CONTENT_URI, arrayOf(ContactsContract.Contacts.LOOKUP_KEY),
            ContactsContract.Contacts._ID + " = ?", arrayOf(contactId), null, true) { cursor ->
            key = cursor.getStringValue(ContactsContract.Contacts.LOOKUP_KEY)
        }
        return key
    }
}

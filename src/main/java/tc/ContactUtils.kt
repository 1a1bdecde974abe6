package tc

import android.content.Context
import android.provider.ContactsContract.Contacts

/** Contact lookups by id. */
object ContactUtils {
    /** The contact's lookup key, or "" when there is no contact with this id. */
    @JvmStatic
    fun getLookupKey(context: Context, contactId: String): String =
        context.contentResolver.query(Contacts.CONTENT_URI, arrayOf(Contacts.LOOKUP_KEY), "${Contacts._ID} = ?", arrayOf(contactId), null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: ""
}

/*
 * Looks up contacts by display name through the filter uri and opens the first match by its lookup
 * uri.
 */
package navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract.Contacts

/** Opens the contacts app on the contact with this display name; nothing happens when none matches. */
object ContactLauncher {
    fun open(name: String, activity: Activity) {
        // Column 0 is _ID and column 1 is LOOKUP_KEY, matching the projection order. use closes
        // the cursor. A null cursor skips everything.
        activity.contentResolver.query(Uri.withAppendedPath(Contacts.CONTENT_FILTER_URI, Uri.encode(name)), arrayOf(Contacts._ID, Contacts.LOOKUP_KEY), null, null, null)?.use {
            if (it.moveToFirst()) activity.startActivity(Intent(Intent.ACTION_VIEW, Contacts.getLookupUri(it.getLong(0), it.getString(1))))
        }
    }
}

/*
 * runAsync and showToast only forward to ViewUtils; @JvmStatic lets Java callers reach them as
 * static methods. shareContacts builds a single multi-vCard uri and opens a chooser for it.
 */
package app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import contacts.Contact
import utils.ViewUtils

/** Helpers of the contacts screens: background work, toasts and sharing contacts. */
object Utils {
    @JvmStatic
    fun runAsync(task: () -> Unit) = ViewUtils.runAsync(task)

    @JvmStatic
    fun showToast(context: Context?, message: String?) = ViewUtils.showToast(context, message)

    /** Shares the contacts as one multi-contact vCard through the share sheet. */
    @JvmStatic
    fun shareContacts(activity: Activity, contacts: List<Contact>) {
        // Contacts without a lookup key are dropped. The keys are joined with colons and encoded
        // into one path segment, so keys a and b become a%3Ab.
        val lookupKeys = contacts.mapNotNull { it.lookupKey }.joinToString(":")
        val uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_MULTI_VCARD_URI, Uri.encode(lookupKeys))
        val intent = Intent(Intent.ACTION_SEND).setType(ContactsContract.Contacts.CONTENT_VCARD_TYPE)
            .putExtra(Intent.EXTRA_STREAM, uri)
        activity.startActivity(Intent.createChooser(intent, null))
    }
}

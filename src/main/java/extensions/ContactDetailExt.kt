/*
 * Extension helpers for the contact detail screen and the dialer settings: enabling or disabling
 * views with an image tint, resolving contact uris and account or phone labels, sharing contacts
 * as vCards, and starting intents that may have no handler. Each helper works alone and keeps no
 * state.
 */
package extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import contacts.Contact
import contacts.ContactSource
import utils.ViewUtils

// View, contact and intent helpers of the contact detail screen and the dialer's settings.

/** Makes the view take touches again and clears a tint set by [disable]. */
fun View.enable() {
    isEnabled = true
    // Clearing the tint undoes the colour that disable() set; for views that are not images only
    // the enabled flag changes.
    if (this is ImageView) imageTintList = null
}

/** Stops the view taking touches; an image is tinted with [color]. */
fun View.disable(color: Int) {
    isEnabled = false
    if (this is ImageView) imageTintList = ColorStateList.valueOf(color)
}

/** The launcher icon of the installed app [packageName], or null when it is not installed. */
fun Context.getAppIconIcon(packageName: String): Drawable? =
    try {
        // Any failure, such as NameNotFoundException for a package that is not installed, gives
        // null instead of throwing.
        packageManager.getApplicationIcon(packageName)
    } catch (e: Exception) {
        null
    }

/** The lookup uri of the contact, or its plain contact uri when it has no lookup key. */
fun Context.getContactUri(contact: Contact): Uri {
    // The plain uri is built first and used only when lookupKey is null.
    val contactUri = android.content.ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contact.contactId.toLong())
    return contact.lookupKey?.let { ContactsContract.Contacts.getLookupUri(contact.contactId.toLong(), it) } ?: contactUri
}

/** The shown name of the account [source] names: its public name among [sources], else the source itself. */
fun Context.getSourceTypeString(source: String, sources: List<ContactSource>): String =
    sources.firstOrNull { it.name == source }?.publicName ?: source

/** The label of a phone number of CommonDataKinds.Phone [type], or the custom [label]. */
fun Context.numberLabel(label: String, type: Int): String =
    CommonDataKinds.Phone.getTypeLabel(resources, type, label).toString()

/** Shows [text] in [view], or hides the view when the text is empty and [hideIfEmpty] is set. */
fun setTextOrGone(text: String?, hideIfEmpty: Boolean, view: TextView) {
    view.text = text
    // The text is set even when the view is hidden; null or empty text hides the view only with
    // hideIfEmpty, and otherwise the view shows empty.
    view.visibility = if (hideIfEmpty && text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/** Lets the screen draw behind the status and navigation bars. */
fun Window.setupWindow() {
    // Both bars are made transparent so the content behind them shows through.
    statusBarColor = android.graphics.Color.TRANSPARENT
    navigationBarColor = android.graphics.Color.TRANSPARENT
}

/** Shares the contacts as vCards through the system chooser. */
fun Activity.shareContacts(contacts: List<Contact>) {
    // Contacts without a lookup key are skipped and the rest are joined with ':', so keys a and b
    // become "a:b".
    val keys = contacts.mapNotNull { it.lookupKey }.joinToString(":")
    // When no contact has a key, nothing is shared and no chooser opens.
    if (keys.isEmpty()) return
    // Uri.encode turns the joined keys into a single path segment of the multi-vCard uri.
    val uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_MULTI_VCARD_URI, Uri.encode(keys))
    val intent = Intent(Intent.ACTION_SEND).setType(ContactsContract.Contacts.CONTENT_VCARD_TYPE).putExtra(Intent.EXTRA_STREAM, uri)
    // A null chooser title lets the system use its default title.
    startActivity(Intent.createChooser(intent, null))
}

/** The app's local broadcast manager. */
fun Context.getBroadcastSender(): LocalBroadcastManager = ViewUtils.localBroadcastManager(this)

/** Opens the screen of the intent [action]; tells the user when no app handles it. */
fun Fragment.startActivityWithAction(action: String) {
    // Only ActivityNotFoundException is caught; the toast shows that exception's message.
    try {
        startActivity(Intent(action))
    } catch (e: ActivityNotFoundException) {
        ViewUtils.showToast(context, e.message)
    }
}

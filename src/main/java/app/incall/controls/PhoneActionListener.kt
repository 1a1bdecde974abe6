/*
 * Dialog item listener that builds a contacts insert intent for the number and starts it.
 */
package app.incall.controls

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.provider.ContactsContract
import utils.ViewUtils

/** The create / add-to-contact list of a number: item 0 creates a contact with [number], item 1 adds it to a new or existing one. */
class PhoneActionListener(val activity: Activity, val number: String) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Any position other than 0 takes the insert-or-edit path, where the user can pick an
        // existing contact.
        val intent = if (which == 0) Intent(Intent.ACTION_INSERT).setType(ContactsContract.Contacts.CONTENT_TYPE)
            else Intent(Intent.ACTION_INSERT_OR_EDIT).setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE)
        try {
            activity.startActivity(intent.putExtra(ContactsContract.Intents.Insert.PHONE, number))
        } catch (e: Exception) {
            // Failures to start the intent, such as no matching app, end in a toast instead of a
            // crash.
            ViewUtils.toast(activity, activity.getString(2132084097))
        }
    }
}

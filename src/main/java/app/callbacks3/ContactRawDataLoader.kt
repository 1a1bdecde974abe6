package app.callbacks3

import android.provider.ContactsContract
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import app.dialer.calls.AppUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.contacts.callbacks.ContactCallbacks
import contacts.ContactAction

// Queries the data rows of one raw contact and passes the collected lines to the UI thread.
class ContactRawDataLoader(val activity: ContactDetailActivity, val contactId: Int) : () -> Unit {
    override fun invoke() {
        val uri = ContactsContract.Data.CONTENT_URI
        val projection = arrayOf("_id", "data3", "mimetype", "account_type_and_data_set")
        val rawDataLines = ArrayList<String>()
        val actions = ArrayList<ContactAction>()
        // contactId is bound as a selection argument for raw_contact_id, not pasted into the SQL
        // text.
        val selectionArgs = arrayOf(contactId.toString())
        // Each of the messenger's own rows (a MIME type of its account's app, not the name, number
        // or other common rows) adds its data3 line (the label the app gives its entry), when it
        // has one, and the row's id and MIME type as the action a tap on that line opens.
        AppUtils.forEachCursorRow(activity, uri, projection, "raw_contact_id = ?", selectionArgs, null, true) { cursor ->
            if (cursor.getString(3)?.let { cursor.getString(2).contains(it) } == true)
                cursor.getString(1)?.let { rawDataLines.add(it); actions.add(ContactAction(cursor.getLong(0), cursor.getString(2))) }
        }
        // rawDataLines is posted even if no row was added; the lines are listed in a dialog.
        activity.runOnUiThread {
            if (!activity.isFinishing) {
                MaterialAlertDialogBuilder(activity).setItems(rawDataLines.toTypedArray()) { _, which -> ContactCallbacks(activity, 1)(actions[which]) }.show()
            }
        }
    }
}

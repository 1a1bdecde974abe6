package app.callbacks3

import android.provider.ContactsContract
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import app.dialer.calls.AppUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder

// Queries the data rows of one raw contact and passes the collected lines to the UI thread.
class ContactRawDataLoader(val activity: ContactDetailActivity, val contactId: Int) : () -> Unit {
    override fun invoke() {
        val uri = ContactsContract.Data.CONTENT_URI
        val projection = arrayOf("_id", "data3", "mimetype", "account_type_and_data_set")
        val rawDataLines = ArrayList<String>()
        // contactId is bound as a selection argument for raw_contact_id, not pasted into the SQL
        // text.
        val selectionArgs = arrayOf(contactId.toString())
        // Each row adds its data3 line (the label an app gives its entry), when it has one.
        AppUtils.forEachCursorRow(activity, uri, projection, "raw_contact_id = ?", selectionArgs, null, true) { cursor ->
            cursor.getString(1)?.let { rawDataLines.add(it) }
        }
        // rawDataLines is posted even if no row was added; the lines are listed in a dialog.
        activity.runOnUiThread {
            if (!activity.isFinishing) {
                MaterialAlertDialogBuilder(activity).setItems(rawDataLines.toTypedArray(), null).show()
            }
        }
    }
}

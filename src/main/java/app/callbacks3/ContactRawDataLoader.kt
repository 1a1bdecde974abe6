package app.callbacks3

import android.provider.ContactsContract
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import app.dialer.calls.AppUtils
import runnables.MultiRunnable

// Queries the data rows of one raw contact and passes the collected lines to the UI thread.
class ContactRawDataLoader(val activity: ContactDetailActivity, val contactId: Int) : () -> Unit {
    override fun invoke() {
        val uri = ContactsContract.Data.CONTENT_URI
        val projection = arrayOf("_id", "data3", "mimetype", "account_type_and_data_set")
        val rawDataLines = ArrayList<String>()
        val rowState = kotlin.jvm.internal.B_2()
        // contactId is bound as a selection argument for raw_contact_id, not pasted into the SQL
        // text.
        val selectionArgs = arrayOf(contactId.toString())
        // One rowState is created per load and shared by every row callback.
        AppUtils.forEachCursorRow(activity, uri, projection, "raw_contact_id = ?", selectionArgs, null, true, MultiRowCallback(1, rowState, rawDataLines))
        // rawDataLines is posted even if no row was added.
        activity.runOnUiThread(MultiRunnable(1, activity, rawDataLines))
    }
}

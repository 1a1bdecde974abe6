/*
 * Deletes one call entry, fixed when the listener is built, when the dialog's confirm button is
 * pressed, then refreshes the screen.
 */
package app.callbacks3

import android.content.DialogInterface
import app.models.CallEntry
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity

/**
 * Confirm button of the contact screen's call-entry dialog (kind 0, the only one used): removes
 * the call from the call log through the screen's view model, then reloads the contact's calls.
 */
class CallActionListener(private val kind: Int, private val activity: ContactDetailActivity, private val entry: CallEntry) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        activity.contactViewModel.removeFromRecent(entry)
        // The list is read again from the call log once the removal has been requested.
        activity.loadCallLogs()
    }
}

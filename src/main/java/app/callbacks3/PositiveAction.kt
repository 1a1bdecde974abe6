/*
 * Deletes the contact the contact screen holds and closes the screen when the dialog's delete
 * button is pressed.
 */
package app.callbacks3

import android.content.DialogInterface
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import utils.runInBackground

/**
 * Delete button of the delete-contact dialog (kind 2, the only one used): deletes the shown contact
 * from the device in background and closes the screen. A null contact only closes the dialog.
 */
class PositiveAction(private val activity: ContactDetailActivity, private val kind: Int) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        val contact = activity.contact ?: return
        // helper is read on the main thread before the background block, so the block does not
        // reach back into the activity.
        val helper = activity.contactsHelper
        runInBackground { helper.deleteContacts(listOf(contact)) }
        // finish runs at once and does not wait for the deletion to complete.
        activity.finish()
    }
}

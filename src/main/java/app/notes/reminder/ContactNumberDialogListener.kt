/*
 * Configures an alert dialog builder for choosing one of a contact's numbers. The numbers array
 * becomes the item list, and tapping an item goes to ContactNumberClickListener with the same
 * contact, activity and array. A cancel button dismisses the dialog.
 */
package app.notes.reminder

import android.content.DialogInterface
import unnamed.DialogClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import contacts.Contact
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity

class ContactNumberDialogListener(
    private val contact: Contact,
    private val activity: NotesActivity,
    private val allNumbers: Array<String>
) : (AlertDialogBuilder) -> Unit {
    override fun invoke(p1: AlertDialogBuilder) {
        p1.setTitle(activity.getString(R.string.select_number))
        p1.setItems(
            allNumbers,
            ContactNumberClickListener(contact, activity, allNumbers)
        )
        p1.setNegativeButton(
            activity.getString(R.string.cancel),
            DialogClickListener(DialogInterface::dismiss)
        )
    }
}

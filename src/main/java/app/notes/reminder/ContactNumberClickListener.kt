/*
 * Click handler for a dialog listing a contact's numbers, forwarding the picked number to the
 * notes activity.
 */
package app.notes.reminder

import android.content.DialogInterface
import contacts.Contact
import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity

class ContactNumberClickListener(
    private val contact: Contact,
    private val activity: NotesActivity,
    private val allNumbers: Array<String>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The tapped position indexes allNumbers directly, so the dialog's items must follow the
        // same order.
        activity.addContact(contact, allNumbers[which])
    }
}

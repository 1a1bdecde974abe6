/*
 * Reads the picker's result and takes the first contact of the SELECTED_CONTACT list. It adds that
 * contact with its only number, or lets the user choose when there are several.
 */
package app.listeners

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.notes.reminder.ContactNumberDialogListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity
import contacts.Contact

/** Adds the contact picked for a note: a single number at once, several through a number dialog. */
class ContactPickerCallback(private val activity: NotesActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // A cancelled pick does nothing.
        if (result.resultCode != Activity.RESULT_OK) return
        // A missing extra, an empty list or a null first entry ends here with no change.
        val contact = (result.data?.getSerializableExtra("SELECTED_CONTACT") as ArrayList<*>?)?.firstOrNull() as Contact? ?: return
        val numbers = contact.phoneNumbers.map { it.number }.toTypedArray()
        when (numbers.size) {
            // A contact with no phone numbers adds nothing.
            0 -> return
            1 -> activity.addContact(contact, numbers[0])
            else -> {
                val builder = MaterialAlertDialogBuilder(activity)
                // The listener fills the builder with the number choices, and create and show come
                // after it to display the dialog.
                ContactNumberDialogListener(contact, activity, numbers).invoke(builder)
                builder.create().show()
            }
        }
    }
}

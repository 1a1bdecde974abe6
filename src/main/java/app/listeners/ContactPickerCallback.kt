package app.listeners

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.notes.reminder.ContactNumberDialogListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity
import contacts.Contact

/**
 * ContactPickerActivity's answer to the note's "add contact": a contact with one number is added
 * to the note; with several, the user picks the number first.
 */
class ContactPickerCallback(private val activity: NotesActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val contact = (result.data?.getSerializableExtra("SELECTED_CONTACT") as ArrayList<*>?)?.firstOrNull() as Contact? ?: return
        val allNumbers = contact.phoneNumbers.map { it.number }.toTypedArray()
        when (allNumbers.size) {
            0 -> return
            1 -> activity.addContact(contact, allNumbers[0])
            else -> {
                val builder = MaterialAlertDialogBuilder(activity, 2132148731)
                ContactNumberDialogListener(contact, activity, allNumbers).invoke(builder)
                builder.create().show()
            }
        }
    }
}

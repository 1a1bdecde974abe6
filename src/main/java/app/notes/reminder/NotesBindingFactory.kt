/*
 * Supplier that inflates a fresh note-editing binding from the activity's layout inflater on each
 * call, with no parent view.
 */
package app.notes.reminder

import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity
import app.ui.binding.NoteEditBinding

class NotesBindingFactory(private val activity: NotesActivity) : () -> NoteEditBinding {
    override fun invoke(): NoteEditBinding {
        return NoteEditBinding.inflate(
            activity.layoutInflater
        )
    }
}

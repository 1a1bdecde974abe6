/*
 * When the note body gains focus, the shared counter view switches to the body's character count,
 * replacing any title count shown there.
 */
package app.notes.reminder

import android.view.View
import app.ui.binding.NoteEditBinding
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity

class NoteBodyFocusListener(
    private val binding: NoteEditBinding,
    private val activity: NotesActivity
) : View.OnFocusChangeListener {
    override fun onFocusChange(p0: View?, p1: Boolean) {
        // Losing focus leaves the counter as it was.
        if (p1) {
            val len = binding.content.text.toString().length
            binding.counter.text =
                activity.getString(R.string.note_body_len, len)
        }
    }
}

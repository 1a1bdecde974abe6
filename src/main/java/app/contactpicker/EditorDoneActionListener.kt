package app.contactpicker

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.ui.binding.SetStatusBinding

/**
 * Triggers the save button when the keyboard's done action is pressed and the status text isn't blank.
 */
class EditorDoneActionListener(private val binding: SetStatusBinding) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val currentStatus = binding.statusInput.text.toString().trim()
            // Trimmed, so whitespace-only text never triggers a save.
            if (currentStatus.isNotEmpty())
                binding.saveStatus.callOnClick()
        }
        // Returning false leaves the done action unconsumed, so the default editor handling still
        // runs.
        return false
    }
}

/*
 * Runs one of two UI actions chosen by a numeric type. Type 0 hides the progress bar of a contact
 * detail screen. Any other value focuses an EditText and opens the soft keyboard for it.
 */
package app.callbacks3

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import com.zenvovo.phoneapp.R
import utils.hide
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity

/**
 * The target is typed as KeyEvent.Callback because both an Activity and a View implement it; it is
 * cast according to the type.
 */
class ViewActionRunnable(val target: KeyEvent.Callback, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            // Hide the activity's progress bar
            0 -> {
                val v = target as ContactDetailActivity
                // If the progress bar is not found, the call is skipped.
                v.findViewById<ProgressBar>(R.id.rv_progress_bar)?.hide()
            }

            // Focus the text field and show the keyboard
            else -> {
                val v = target as EditText
                // Focus is requested first, because the keyboard opens for the focused field.
                v.requestFocus()
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(v, 0)
            }

        }
    }
}

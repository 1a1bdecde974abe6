/*
 * Runs one deferred UI step chosen by kind: kind 0 reloads ContactDetailActivity's call logs, and
 * any other kind focuses an EditText and opens the soft keyboard for it.
 */
package app.callbacks3

import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity

/**
 * Typed as KeyEvent.Callback because both activities and views implement it, so one field can hold
 * either target.
 */
class DeferredUiRunnable(private val target: KeyEvent.Callback, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as ContactDetailActivity
                activity.loadCallLogs()
            }
            else -> {
                val view: EditText = target as EditText
                view.requestFocus()
                val inputMethodManager =
                    view.context.getSystemService("input_method") as InputMethodManager
                inputMethodManager.showSoftInput(view, 0)
            }
        }
    }
}

/*
 * Two tap listeners for the answer screen that pass each tap to the fragment's listener. While
 * that listener is null, a tap does nothing, and the info line's tap does not use the view that
 * was tapped.
 */
package app.incall.ui

import android.view.View
import app.answering.InCallFragment as AnsweringFragment

/** The answer screen's info line (kind 2): dismisses the full-screen answer layout through the host's callbacks. */
class ButtonClickListener(val fragment: AnsweringFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.listener?.onDismiss()
    }
}

/** The answer screen's action line (kind 3): the host's remind-me action on the tapped view. */
class ToggleClickListener(val fragment: AnsweringFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.listener?.remindMe(v)
    }
}

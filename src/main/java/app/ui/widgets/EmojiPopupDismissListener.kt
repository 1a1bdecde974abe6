/*
 * A popup dismiss listener that holds an EmojiPopup; its onDismiss does nothing.
 */
package app.ui.widgets

import android.widget.PopupWindow
import com.vanniktech.emoji.EmojiPopup

class EmojiPopupDismissListener(private val emojiPopup: EmojiPopup) :
    PopupWindow.OnDismissListener {
    public override fun onDismiss() {
        // Dismissal needs no extra handling
    }
}

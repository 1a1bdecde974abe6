package app.contactpicker

import android.view.View
import com.vanniktech.emoji.EmojiPopup

class EmojiPopupFocusListener(private val emojiPopup: EmojiPopup) : View.OnFocusChangeListener {
    /**
     * Closes the emoji popup when the field gains focus while the popup is showing.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Losing focus never dismisses; only gaining it while the popup shows does.
        if (hasFocus && emojiPopup.isShowing) {
            emojiPopup.dismiss()
        }
    }
}

package app.helpers

import android.app.Activity
import android.widget.TextView

/** Text-field helpers the dialpad and the verification screens call as TextHelper. */
object TextHelper {
    /** The field's current text. */
    @JvmStatic
    fun text(view: TextView): String = view.text.toString()

    @JvmStatic
    fun hideKeyboard(activity: Activity) = utils.hideKeyboard(activity)
}

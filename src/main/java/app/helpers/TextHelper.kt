/*
 * Each member forwards to ViewUtils, RemoteConfig or Objects.requireNonNull. @JvmStatic lets Java
 * callers use them as plain static methods, without the INSTANCE field.
 */
package app.helpers

import android.app.Activity
import android.widget.TextView
import helpers.RemoteConfig
import utils.ViewUtils
import java.util.Objects

/** Text-field helpers: a field's text, closing the keyboard, and the non-null check of a label. */
object TextHelper {
    @JvmStatic
    fun text(view: TextView): String = ViewUtils.getText(view)

    @JvmStatic
    fun hideKeyboard(activity: Activity) = RemoteConfig.hideKeyboard(activity)

    /** Throws NullPointerException with the message when the text is null. */
    @JvmStatic
    fun checkText(text: String?, message: String): String = Objects.requireNonNull(text, message)!!
}

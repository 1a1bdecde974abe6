/*
 * One extension recolors either kind of view. TextView subclasses such as Button get a text color,
 * not a tint.
 */
package app.utils

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView

/** Paints the view in [color]: a text view's text, any other view's background tint. */
fun View.applyColor(color: Int) {
    if (this is TextView) setTextColor(color) else backgroundTintList = ColorStateList.valueOf(color)
}

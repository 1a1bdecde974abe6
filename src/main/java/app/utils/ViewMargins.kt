/*
 * A view whose layout params carry no margins is left as it is.
 */
package app.utils

import android.view.View
import android.view.ViewGroup

/** Sets the given margins of a view laid out with margins; the others stay as they are. */
fun View.applyMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(left ?: params.leftMargin, top ?: params.topMargin, right ?: params.rightMargin, bottom ?: params.bottomMargin)
    // Assigning layoutParams again makes the view request a new layout, so the changed margins
    // take effect.
    layoutParams = params
}

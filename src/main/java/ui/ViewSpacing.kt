/*
 * Static wrappers over applyMargins and dpToPx that Java code can call.
 */
package ui

import android.content.Context
import android.view.View
import app.utils.applyMargins
import utils.dpToPx

/** Margin helpers for laying views out clear of the system bars. */
object ViewSpacing {
    /** Sets the top and/or bottom margin of [view]; a null one is left as it is ([mask] marks which were given). */
    @JvmStatic
    fun setMargins(view: View, top: Int?, bottom: Int?, mask: Int) {
        // Top and bottom are passed to applyMargins exactly as given.
        view.applyMargins(top = top, bottom = bottom)
    }

    /**
     * Converts density-independent pixels to pixels for the context's display.
     */
    @JvmStatic
    fun dp(value: Int, context: Context): Int = dpToPx(value, context)
}

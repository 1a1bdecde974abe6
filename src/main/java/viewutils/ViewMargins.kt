package viewutils

import android.view.View
import ui.ViewSpacing

/** Sets the top and/or bottom margin of this view; a null one is left as it is ([mask] marks which were given). */
fun View.setViewMargins(top: Int?, bottom: Int?, mask: Int) = ViewSpacing.setMargins(this, top, bottom, mask)

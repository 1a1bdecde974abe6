/*
 * Click listener that dismisses its stored target whatever view was clicked.
 */
package app.drive.tasks

import android.view.View
import app.contactpicker.CategoryPickSheet

/** kind 1: a tap on the category sheet outside its two choices closes it without a choice. */
class DriveTaskClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    /**
     * The target must be a CategoryPickSheet; any other object makes the cast throw.
     */
    override fun onClick(v: View?) {
        (target as CategoryPickSheet).dismiss()
    }
}

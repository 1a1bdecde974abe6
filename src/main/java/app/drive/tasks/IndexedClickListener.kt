/*
 * Lets one click listener class serve two different targets, chosen by an integer kind.
 */
package app.drive.tasks

import android.view.View
import com.zenvovo.phoneapp.ui.activities.DisplayIncomingCallAsActivity
import app.contactpicker.CategoryPickSheet

class IndexedClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kind 0 expects the call-display activity and switches it to banner style; any other kind
        // expects the category sheet and dismisses it.
        when (kind) {
            0 -> (target as DisplayIncomingCallAsActivity).setCallStyle("DISPLAY_BANNER")
            else -> (target as CategoryPickSheet).dismiss()
        }
    }
}

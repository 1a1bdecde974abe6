/*
 * Calls the activity's dismissDialog whichever button was pressed, since which is ignored.
 */
package app.incall.support

import android.content.DialogInterface
import com.zenvovo.phoneapp.modules.incallui.MainCallActivity

class OnClickDismissListener(private val activity: MainCallActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.dismissDialog()
    }
}

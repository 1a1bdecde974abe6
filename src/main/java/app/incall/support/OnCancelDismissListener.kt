/*
 * Sends any dialog cancel, such as a back press, to the activity's dismissDialog.
 */
package app.incall.support

import android.content.DialogInterface
import com.zenvovo.phoneapp.modules.incallui.MainCallActivity

class OnCancelDismissListener(private val activity: MainCallActivity) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        activity.dismissDialog()
    }
}

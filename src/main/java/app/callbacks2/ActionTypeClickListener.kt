/*
 * Handles a pick from the action-type list dialog on the profile form. It copies the chosen label
 * into the form and shows only the settings section for that action.
 */
package app.callbacks2

import android.content.DialogInterface
import com.zenvovo.phoneapp.modules.welvitro.activities.AddProfileActivity
import utils.ViewUtils

class ActionTypeClickListener(
    private val activity: AddProfileActivity,
    private val actions: List<CharSequence>
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        val actionName = actions[which]
        activity.ui.firstLabel.text = actionName
        ViewUtils.setVisible(activity.ui.autorejectLayout, which == 0)
        ViewUtils.setVisible(activity.ui.ringingLayout, which == 1)
        // Any index other than 0 maps to the ringing action, matching the visibility checks above.
        activity.action = if (which == 0) "action_reject" else "action_manage_ringing"
        activity.updateIssues()
    }
}

package app.callbacks2

import android.content.DialogInterface
import com.zenvovo.phoneapp.modules.welvitro.activities.EditProfileActivity
import utils.ViewUtils

/**
 * Applies the chosen profile action: auto-reject for the first item, ringing management for the second.
 */
class EditProfileTypeClickListener(
    val activity: EditProfileActivity,
) : DialogInterface.OnClickListener {

    /**
     * which indexes actionLabels, so the dialog items must come from that same list.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.ui.firstLabel.text = activity.actionLabels!![which]
        ViewUtils.setVisible(activity.ui.autorejectLayout, which == 0)
        ViewUtils.setVisible(activity.ui.ringingLayout, which == 1)
        // Any index other than 0 is treated as ringing management.
        activity.activityAction = if (which == 0) "action_reject" else "action_manage_ringing"
        activity.updateIssues()
    }
}

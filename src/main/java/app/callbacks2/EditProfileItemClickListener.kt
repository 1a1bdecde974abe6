/*
 * Dialog callback for the profile-duration list, where the tapped index decides which fields show
 * and which schedule the edit screen keeps. Indices 0 to 2 are fixed intervals stored in
 * selectedMinutes. Index 3 resets the custom date to now and shows the custom fields. Index 4
 * shows the repeating section and clears its chip selection. The index is also saved as
 * profileType and the row text as timeText.
 */
package app.callbacks2

import android.content.DialogInterface
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.welvitro.activities.EditProfileActivity
import java.util.Calendar
import utils.ViewUtils

/**
 * Applies the chosen profile duration: a fixed interval, a custom date, or a repeating profile.
 */
class EditProfileItemClickListener(
    val items: List<String>,
    val activity: EditProfileActivity,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Items needs an entry for every dialog row, or this lookup throws
        // IndexOutOfBoundsException.
        var label = items[which]
        activity.ui.thirdLabel.text = label
        ViewUtils.setVisible(activity.ui.customField, which == 3)
        ViewUtils.setVisible(activity.ui.customHint, which == 3)
        ViewUtils.setVisible(activity.ui.repeatingProfile, which == 4)
        activity.timeText = label
        activity.profileType = which
        // Example: which = 1 gives 60, which takes the fixed-interval branch. which = 3 or 4 gives
        // -1 and falls to the else branch.
        val mins = when (which) {
            0 -> 30
            1 -> 60
            2 -> 300
            else -> -1
        }
        if (mins >= 0) {
            activity.clearSchedule()
            ViewUtils.logDebug("Minutes - " + mins)
            activity.selectedMinutes = mins
        } else {
            // Only the fixed intervals put their label into the time hint
            label = ""
            when (which) {
                4 -> {
                    activity.ui.chipGroup.clearCheck()
                }
                else -> {
                    activity.clearSchedule()
                    // A fresh Calendar holds the current moment, so the custom date starts at
                    // today. customTime is reset to null so an earlier start-time choice is not
                    // kept.
                    activity.time = Calendar.getInstance()
                    activity.customTime = null
                    activity.date = activity.time!!
                    activity.ui.titleText.setText(
                        activity.time?.let { ViewUtils.formatDate(it.timeInMillis, "dd MMM yyyy") }
                    )
                }
            }
        }
        // Only rows 0 to 2 leave the hint visible, and only their label text goes into it. The
        // other rows format an empty label.
        activity.ui.timeHint.text = activity.getString(R.string.interval_description_format, label)
        ViewUtils.hide(activity.ui.timeHint)
        ViewUtils.setVisible(activity.ui.timeHint, which <= 2)
    }
}

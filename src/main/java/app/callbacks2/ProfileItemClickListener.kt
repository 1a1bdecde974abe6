/*
 * Handles a pick from the profile duration list by copying its label into the form, recording the
 * pick, and adjusting the visible fields and dates. Indices 0 to 2 are preset durations of 30, 60
 * or 300 minutes. Index 4 shows the repeating section. Index 3, or any index above 4, sets the end
 * date to now.
 */
package app.callbacks2

import android.content.DialogInterface
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.welvitro.activities.AddProfileActivity
import utils.ViewUtils
import java.util.Calendar

class ProfileItemClickListener(
    private val activity: AddProfileActivity,
    private val items: List<String>
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        val itemName = items[which]
        activity.ui.thirdLabel.text = itemName

        with (activity.ui) {
            ViewUtils.setVisible(customField, which == 3)
            ViewUtils.setVisible(customHint, which == 3)
            ViewUtils.setVisible(repeatingProfile, which == 4)
            activity.pendingName = itemName
            activity.ringtoneRequestFlag = which

            when (which) {
                0, 1, 2 -> {
                    activity.resetDates()
                    // For example, which = 1 gives 60, which is logged as "Minutes - 60".
                    val counter = when (which) {
                        0 -> 30
                        1 -> 60
                        else -> 300
                    }
                    ViewUtils.log("Minutes - $counter")
                    activity.unusedCounter = counter
                }
                4 -> {
                    // Repeating mode clears any chip selection and keeps the current dates.
                    chipGroup.clearCheck()
                }
                else -> {
                    activity.resetDates()
                    // The end date becomes the current moment and the start date is cleared;
                    // endDate receives the same Calendar object, not a copy.
                    activity.endDateValue = Calendar.getInstance()
                    activity.startDateValue = null
                    activity.endDate = activity.endDateValue!!
                    titleText.text = activity.endDateValue?.let {
                        ViewUtils.formatDate(it.timeInMillis, "dd MMM yyyy")
                    }
                }
            }

            // Only presets put their label into the summary, which is also hidden unless which <=
            // 2.
            val duration = when (which) {
                0, 1, 2 -> itemName
                else -> ""
            }
            timeHint.text = activity.getString(R.string.summary_text, duration)
            ViewUtils.setVisible(timeHint, which <= 2)
        }
    }
}

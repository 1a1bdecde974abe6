/*
 * Time-picker callback for a custom start time. It first builds today's date with the picked hour
 * and minute and refuses it with a message when it is not later than now. Otherwise it writes the
 * hour and minute into customTime, shows them, and assigns customTime to dateTime.
 */
package app.callbacks2

import android.app.TimePickerDialog
import android.widget.TimePicker
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.welvitro.activities.EditProfileActivity
import java.util.Calendar
import helpers.RemoteConfig
import utils.ViewUtils

/**
 * Applies the picked time to the profile's custom time; times already past today are rejected.
 */
class EditProfileStartTimeSetListener(
    val activity: EditProfileActivity,
) : TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(view: TimePicker?, hour: Int, minute: Int) {
        // The check uses today's date, not customTime's date. Example: at 14:30, picking 14:29 is
        // refused and 14:31 passes.
        val cal = Calendar.getInstance()
        cal.set(Calendar.HOUR_OF_DAY, hour)
        cal.set(Calendar.MINUTE, minute)
        if (cal.timeInMillis <= System.currentTimeMillis()) {
            val message = activity.getString(R.string.error_past_time_select)
            RemoteConfig.showMessage(activity, message)
            // Returning early leaves customTime, the shown text and dateTime unchanged.
            return
        }
        activity.customTime?.set(Calendar.HOUR_OF_DAY, hour)
        activity.customTime?.set(Calendar.MINUTE, minute)
        activity.ui.valueText.text =
            activity.customTime?.let { ViewUtils.formatTime(activity, it.timeInMillis) }
        // customTime must be non-null by now, or this throws after the text has already been set.
        activity.dateTime = activity.customTime!!
    }
}

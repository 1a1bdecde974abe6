/*
 * Time-picker callback that sets the edit screen's start calendar to the picked hour and minute
 * and shows it in the hint text. MultiActionClickListener2 creates startTime before opening this
 * picker.
 */
package app.callbacks2

import android.app.TimePickerDialog
import android.widget.TimePicker
import com.zenvovo.phoneapp.modules.welvitro.activities.EditProfileActivity
import java.util.Calendar
import utils.ViewUtils

/**
 * Applies the picked time to the profile's start calendar and shows it.
 */
class EditProfileTimeSetListener(
    val activity: EditProfileActivity,
) : TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(view: TimePicker?, hour: Int, minute: Int) {
        activity.startTime?.set(Calendar.HOUR_OF_DAY, hour)
        activity.startTime?.set(Calendar.MINUTE, minute)
        // Seconds are zeroed so the stored time matches the minute shown.
        activity.startTime?.set(Calendar.SECOND, 0)
        activity.ui.hintText.text =
            activity.startTime?.let { ViewUtils.formatTime(activity, it.timeInMillis) }
    }
}

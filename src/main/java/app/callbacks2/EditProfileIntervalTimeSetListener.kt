/*
 * Time-picker callback that moves the edit screen's end calendar to the picked hour and minute and
 * shows it in the label text. When endTime is null, nothing is set and the label gets null.
 */
package app.callbacks2

import android.app.TimePickerDialog
import android.widget.TimePicker
import com.zenvovo.phoneapp.modules.welvitro.activities.EditProfileActivity
import java.util.Calendar
import utils.ViewUtils

/**
 * Applies the picked time to the profile's end calendar and shows it.
 */
class EditProfileIntervalTimeSetListener(
    val activity: EditProfileActivity,
) : TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(view: TimePicker?, hour: Int, minute: Int) {
        activity.endTime?.set(Calendar.HOUR_OF_DAY, hour)
        activity.endTime?.set(Calendar.MINUTE, minute)
        // Seconds are zeroed so the stored time sits on the minute the picker showed.
        activity.endTime?.set(Calendar.SECOND, 0)
        activity.ui.labelText.text =
            activity.endTime?.let { ViewUtils.formatTime(activity, it.timeInMillis) }
    }
}

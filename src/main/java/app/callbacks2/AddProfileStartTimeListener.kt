/*
 * Applies a time picked in a dialog to the profile form's start time, with seconds zeroed, and
 * shows it formatted in the hint text.
 */
package app.callbacks2

import android.app.TimePickerDialog
import android.widget.TimePicker
import com.zenvovo.phoneapp.modules.welvitro.activities.AddProfileActivity
import utils.ViewUtils
import java.util.Calendar

class AddProfileStartTimeListener(
    private val activity: AddProfileActivity
) : TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(timePicker: TimePicker?, hour: Int, minute: Int) {
        activity.startTime?.apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
        }
        // A null startTime leaves the time unchanged and sets the hint text to null.
        activity.ui.hintText.text = activity.startTime?.let {
            ViewUtils.formatTime(activity, it.timeInMillis)
        }
    }
}

/*
 * Applies a time picked in a dialog to the profile form's end time and shows it formatted in the
 * form.
 */
package app.callbacks2

import android.app.TimePickerDialog
import android.widget.TimePicker
import com.zenvovo.phoneapp.modules.welvitro.activities.AddProfileActivity
import utils.ViewUtils
import java.util.Calendar

class AddProfileEndTimeListener(
    private val activity: AddProfileActivity
) : TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(timePicker: TimePicker?, hour: Int, minute: Int) {
        // If endTime is null, nothing is set and the label text becomes null; seconds are zeroed
        // so the stored time falls exactly on the minute.
        activity.endTime?.apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
        }
        activity.ui.labelText.text = activity.endTime?.let {
            ViewUtils.formatTime(activity, it.timeInMillis)
        }
    }
}

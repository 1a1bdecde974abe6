/*
 * Accepts a picked start time for the profile form only if it lies after the present moment;
 * otherwise it shows a toast and changes nothing.
 */
package app.callbacks2

import android.app.TimePickerDialog
import android.widget.TimePicker
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.welvitro.activities.AddProfileActivity
import utils.ViewUtils
import helpers.RemoteConfig
import java.util.Calendar

class AddProfileFutureTimeListener(
    private val activity: AddProfileActivity
) : TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(timePicker: TimePicker?, hour: Int, minute: Int) {
        // Uses today's date with the picked hour and minute, keeping the current seconds and
        // milliseconds; for example, picking 09:00 at 10:15 gives a time earlier today, which is
        // rejected.
        val selectedTime = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }.timeInMillis

        if (selectedTime > System.currentTimeMillis()) {
            // Only the hour and minute of startDateValue change, so its date part keeps whatever
            // was set before.
            activity.startDateValue?.let {
                it.set(Calendar.HOUR_OF_DAY, hour)
                it.set(Calendar.MINUTE, minute)
            }
            activity.ui.valueText.text = activity.startDateValue?.let {
                ViewUtils.formatTime(activity, it.timeInMillis)
            }
            // startDateValue must already be set when this branch runs, or the !! throws.
            activity.startDate = activity.startDateValue!!
        } else {
            RemoteConfig.showToast(
                activity,
                activity.getString(R.string.start_time_should_be_later_than_current_time)
            )
        }
    }
}

/*
 * Time picker callback that combines the picked hour and minute with the previously chosen date,
 * and accepts the result only if it lies after the present moment. An accepted time is written to
 * the shared time holder and shown in the dialog. Otherwise a toast is shown and the holder keeps
 * its old value. Unlike the date listener, this constructor takes the time holder before the date
 * holder.
 */
package app.notes.reminder

import android.app.TimePickerDialog
import android.widget.TimePicker
import app.ui.binding.ReminderDialogBinding
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity
import kotlin.jvm.internal.Ref
import utils.ViewUtils
import java.util.Calendar

class ReminderTimeSetListener(
    private val dateTimeLayout: ReminderDialogBinding,
    private val activity: NotesActivity,
    private val selectedReminderTime: Ref.LongRef,
    private val selectedReminderDate: Ref.LongRef
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(p0: TimePicker?, p1: Int, p2: Int) {
        // If no date has been picked, the holder is 0, so the date becomes a day around 1970 and
        // the check below refuses any time.
        val chosenDate = Calendar.getInstance()
        chosenDate.timeInMillis = selectedReminderDate.element
        val now = Calendar.getInstance()
        val selectedTime = Calendar.getInstance()
        selectedTime.set(
            Calendar.YEAR, chosenDate[Calendar.YEAR]
        )
        selectedTime.set(
            Calendar.MONTH, chosenDate[Calendar.MONTH]
        )
        selectedTime.set(
            Calendar.DAY_OF_MONTH, chosenDate[Calendar.DAY_OF_MONTH]
        )
        selectedTime.set(
            Calendar.HOUR_OF_DAY, p1
        )
        selectedTime.set(
            Calendar.MINUTE, p2
        )
        // For example, at 10:15 on the chosen day, picking 10:14 is refused and picking 10:16 is
        // accepted.
        if (selectedTime.timeInMillis <= now.timeInMillis) {
            ViewUtils.showToast(
                activity,
                activity.getString(R.string.past_time_not_selectable)
            )
        } else {
            selectedReminderTime.element = selectedTime.timeInMillis
            dateTimeLayout.tvAddReminderTime.text = ViewUtils.formatTime(
                activity, selectedTime.timeInMillis
            )
        }
    }
}

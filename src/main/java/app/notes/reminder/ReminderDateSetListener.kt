/*
 * Date picker callback that stores the picked day as epoch millis in the shared date holder and
 * shows it in the dialog in dd MMM yyyy form. The stored value keeps the current time of day,
 * because only year, month and day are overwritten on a fresh calendar.
 */
package app.notes.reminder

import android.app.DatePickerDialog
import android.widget.DatePicker
import app.ui.binding.ReminderDialogBinding
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity
import kotlin.jvm.internal.Ref
import utils.ViewUtils
import java.util.Calendar

class ReminderDateSetListener(
    private val dateTimeLayout: ReminderDialogBinding,
    private val activity: NotesActivity,
    private val selectedReminderDate: Ref.LongRef,
    private val selectedReminderTime: Ref.LongRef
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(p0: DatePicker?, p1: Int, p2: Int, p3: Int) {
        val cal = Calendar.getInstance()
        cal[Calendar.YEAR] = p1
        cal[Calendar.MONTH] = p2
        cal[Calendar.DAY_OF_MONTH] = p3
        val selectedDate = cal.timeInMillis
        selectedReminderDate.element = selectedDate
        dateTimeLayout.tvAddReminderDate.text = ViewUtils.formatDate(
            selectedDate, "dd MMM yyyy"
        )
        // A new date invalidates any earlier time, so the time holder is reset to 0 and its label
        // shows the no-time text; confirming then requires picking a time again.
        selectedReminderTime.element = 0L
        dateTimeLayout.tvAddReminderTime.text = activity.getString(R.string.no_time_set)
    }
}

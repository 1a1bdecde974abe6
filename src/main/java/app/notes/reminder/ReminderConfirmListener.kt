/*
 * Runs when the reminder dialog's confirm button is pressed. It reads the date and time picked
 * earlier from shared Ref.LongRef holders, where 0 means unset. A complete choice is merged into
 * one timestamp and stored on the activity's note. The activity then refreshes its remove-reminder
 * button.
 */
package app.notes.reminder

import android.content.DialogInterface
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity
import kotlin.jvm.internal.Ref
import utils.ViewUtils
import java.util.Calendar

class ReminderConfirmListener(
    private val selectedReminderDate: Ref.LongRef,
    private val selectedReminderTime: Ref.LongRef,
    private val activity: NotesActivity
) : (DialogInterface) -> Unit {
    override fun invoke(p1: DialogInterface) {
        val mSelectedReminderDate = selectedReminderDate.element
        val mSelectedReminderTime = selectedReminderTime.element
        // If both values are unset, or a date has no time, only a toast is shown and the note
        // keeps its previous reminder.
        if (mSelectedReminderDate == 0L && mSelectedReminderTime == 0L) {
            ViewUtils.showToast(activity, activity.getString(R.string.reminder_not_selected))
        } else if (mSelectedReminderDate != 0L && mSelectedReminderTime == 0L) {
            ViewUtils.showToast(
                activity, activity.getString(R.string.reminder_date_with_no_time)
            )
        } else {
            // Year, month and day come from the date value, and hour and minute come from the time
            // value. Seconds and milliseconds stay at those of the current moment, because the
            // calendar starts from getInstance().
            val date = Calendar.getInstance()
            date.timeInMillis = selectedReminderDate.element
            val time = Calendar.getInstance()
            time.timeInMillis = selectedReminderTime.element
            val calendar = Calendar.getInstance()
            calendar.set(
                Calendar.YEAR, date[Calendar.YEAR]
            )
            calendar.set(
                Calendar.MONTH, date[Calendar.MONTH]
            )
            calendar.set(
                Calendar.DAY_OF_MONTH, date[Calendar.DAY_OF_MONTH]
            )
            calendar.set(
                Calendar.HOUR_OF_DAY, time[Calendar.HOUR_OF_DAY]
            )
            calendar.set(
                Calendar.MINUTE, time[Calendar.MINUTE]
            )
            // Nothing is saved to the note before this line.
            activity.note.reminderTimeMillis = calendar.timeInMillis
            activity.updateRemoveReminderButton()
        }
    }
}

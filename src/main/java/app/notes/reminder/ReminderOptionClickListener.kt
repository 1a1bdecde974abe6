/*
 * Handles a choice from a list of reminder presets. Picking the last entry opens a custom reminder
 * dialog, where the date and time rows launch platform pickers and ReminderDialogListener fills in
 * the dialog builder. Any other entry copies the matching preset millis straight onto the note.
 * The chosen date and time live in two LongRef holders shared by the row click handlers and the
 * listener objects, so a value set through one is seen by the others. The custom dialog opens only
 * when RemoteConfig.canScheduleExactAlarms2 allows it; otherwise the exact-alarm permission is
 * requested instead.
 */
package app.notes.reminder

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.text.format.DateFormat
import helpers.RemoteConfig
import app.ui.binding.ReminderDialogBinding
import utils.ViewUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity
import kotlin.jvm.internal.Ref
import java.util.Calendar

class ReminderOptionClickListener(
    private val timeList: List<String>,
    private val activity: NotesActivity,
    private val timersList: List<Long>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The last index is reserved for the custom option: with four labels, which == 3 opens the
        // dialog, while 0 to 2 read timersList.
        if (timeList.size - 1 == which) {
            if (RemoteConfig.canScheduleExactAlarms2(activity)) {
                val binding = ReminderDialogBinding.inflate(activity.layoutInflater)
                // Shared with the picker and dialog listeners, which update the chosen date and time
                val selectedNewReminderDate = Ref.LongRef()
                // Both holders start at the note's current reminder, or at 0 when it has none, and
                // the checks below treat 0 as unset.
                selectedNewReminderDate.element = if (activity.note.hasReminder()) {
                    activity.note.reminderTimeMillis
                } else {
                    0L
                }
                val selectedNewReminderTime = Ref.LongRef()
                selectedNewReminderTime.element = if (activity.note.hasReminder()) {
                    activity.note.reminderTimeMillis
                } else {
                    0L
                }
                // The rows get formatted text only when a reminder already exists; otherwise they
                // keep the text they were inflated with.
                if (selectedNewReminderDate.element > 0L) {
                    binding.tvAddReminderDate.text =
                        ViewUtils.formatDate(
                            selectedNewReminderDate.element,
                            "dd MMM yyyy",
                        )
                }
                if (selectedNewReminderTime.element > 0L) {
                    binding.tvAddReminderTime.text =
                        ViewUtils.formatTime(
                            activity,
                            selectedNewReminderTime.element,
                        )
                }

                binding.llAddReminderDate.setOnClickListener {
                    val calendar = if (selectedNewReminderDate.element >= 0L) {
                        Calendar.getInstance().apply {
                            timeInMillis = selectedNewReminderDate.element
                        }
                    } else {
                        Calendar.getInstance().apply {
                            if (activity.note.hasReminder()) {
                                timeInMillis = activity.note.reminderTimeMillis
                            }
                        }
                    }

                    val datePickerDialog = DatePickerDialog(
                        activity,
                        ReminderDateSetListener(
                            binding,
                            activity,
                            selectedNewReminderDate,
                            selectedNewReminderTime
                        ),
                        calendar[Calendar.YEAR],
                        calendar[Calendar.MONTH],
                        calendar[Calendar.DAY_OF_MONTH]
                    )
                    // Setting minDate to the current moment stops the picker from offering earlier
                    // days.
                    datePickerDialog.datePicker.minDate = Calendar.getInstance().timeInMillis
                    datePickerDialog.show()
                }

                binding.llAddReminderTime.setOnClickListener {
                    // A time can only be picked after a date is set, because 0 still means no date
                    // has been chosen.
                    if (selectedNewReminderDate.element <= 0L) {
                        ViewUtils.showMessage(
                            activity,
                            activity.getString(R.string.error_select_reminder_date_first)
                        )
                    } else {
                        val calendar = if (selectedNewReminderTime.element >= 0L) {
                            Calendar.getInstance().apply {
                                timeInMillis = selectedNewReminderTime.element
                            }
                        } else {
                            Calendar.getInstance().apply {
                                if (activity.note.hasReminder()) {
                                    timeInMillis = activity.note.reminderTimeMillis
                                }
                            }
                        }

                        // The time picker follows the device's 12/24-hour setting and gets both
                        // holders, the time holder first and then the date holder.
                        val timePickerDialog = TimePickerDialog(
                            activity,
                            ReminderTimeSetListener(
                                binding,
                                activity,
                                selectedNewReminderTime,
                                selectedNewReminderDate
                            ),
                            calendar[Calendar.HOUR_OF_DAY],
                            calendar[Calendar.MINUTE],
                            DateFormat.is24HourFormat(activity)
                        )
                        timePickerDialog.show()
                    }
                }

                val dialogContent = ReminderDialogListener(
                    binding,
                    activity,
                    selectedNewReminderDate,
                    selectedNewReminderTime
                )
                val builder = MaterialAlertDialogBuilder(
                    activity,
                    R.style.RoundedCornersDialog
                )
                // Back presses and taps outside the dialog do not dismiss it.
                builder.setCancelable(false)
                // ReminderDialogListener fills the builder before create(), since builder changes
                // made after create() would not reach the dialog that was built.
                dialogContent.invoke(builder)
                builder.create().show()
            } else {
                // No dialog is shown on this path; only the permission request runs.
                RemoteConfig.requestExactAlarmPermission(activity)
            }
        } else {
            // On the preset path, timersList must line up with timeList by index; the
            // remove-reminder button is then refreshed to match the new value.
            activity.note.reminderTimeMillis = timersList[which]
            activity.updateRemoveReminderButton()
        }
    }
}

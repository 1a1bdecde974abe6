/*
 * Date-picker callback that writes the picked day, month and year into the edit screen's time
 * calendar and shows it as a dd MMM yyyy date. It then assigns that calendar to date.
 */
package app.callbacks2

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.zenvovo.phoneapp.modules.welvitro.activities.EditProfileActivity
import java.util.Calendar
import utils.ViewUtils

/**
 * Applies the picked date to the profile's custom date and shows it.
 */
class EditProfileDateSetListener(
    val activity: EditProfileActivity,
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        activity.time?.set(Calendar.DATE, day)
        // The picker's month is zero-based, like Calendar.MONTH, so it is stored without
        // adjustment.
        activity.time?.set(Calendar.MONTH, month)
        activity.time?.set(Calendar.YEAR, year)
        activity.ui.titleText.setText(
            activity.time?.let { ViewUtils.formatDate(it.timeInMillis, "dd MMM yyyy") }
        )
        // The time calendar must be non-null here, or this line throws.
        activity.date = activity.time!!
    }
}

/*
 * Writes the picked date into the add-profile screen's end-date calendar, shows it in the title as
 * day, short month and year, and stores that calendar as endDate.
 */
package app.callbacks2

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.zenvovo.phoneapp.modules.welvitro.activities.AddProfileActivity
import java.util.Calendar
import utils.ViewUtils

/**
 * Applies the picked date to the new profile's custom date and shows it.
 */
class DatePickerListener(
    val activity: AddProfileActivity,
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        activity.endDateValue?.set(Calendar.DATE, day)
        // DatePicker passes a zero-based month, the same scale Calendar.MONTH uses, so the value
        // is stored unchanged.
        activity.endDateValue?.set(Calendar.MONTH, month)
        activity.endDateValue?.set(Calendar.YEAR, year)
        activity.ui.titleText.text =
            activity.endDateValue?.let { ViewUtils.formatDate(it.timeInMillis, "dd MMM yyyy") }
        activity.endDate = activity.endDateValue!!
    }
}

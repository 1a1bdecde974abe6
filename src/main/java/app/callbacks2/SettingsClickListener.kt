/*
 * Opens a time picker for the add-profile screen's end time, seeded from the current end time or
 * from now on first use.
 */
package app.callbacks2

import android.app.TimePickerDialog
import android.view.View
import com.zenvovo.phoneapp.modules.welvitro.activities.AddProfileActivity
import java.util.Calendar

/**
 * Add-profile schedule field click (kind 0, the only one used): opens the end-time picker, whose
 * result AddProfileEndTimeListener writes into endTime and the end label.
 */
class SettingsClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // target must be AddProfileActivity; any other object throws ClassCastException on click.
        val activity = target as AddProfileActivity
        // Creates the end time on first use so the picker opens at the current time.
        if (activity.endTime == null) {
            activity.endTime = Calendar.getInstance()
        }
        // The picker shows endTime's hour and minute in 12-hour mode.
        TimePickerDialog(
            activity, AddProfileEndTimeListener(activity),
            activity.endTime!!.get(Calendar.HOUR_OF_DAY),
            activity.endTime!!.get(Calendar.MINUTE),
            false,
        ).show()
    }
}

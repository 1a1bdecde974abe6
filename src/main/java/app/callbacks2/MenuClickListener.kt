/*
 * Handles two unrelated clicks chosen by kind and casts target to the screen that kind expects;
 * the default kind 1 lets callers pass only the target.
 */
package app.callbacks2

import android.app.TimePickerDialog
import android.view.View
import app.contactpicker.CategoryPickSheet
import com.zenvovo.phoneapp.modules.welvitro.activities.AddProfileActivity
import com.zenvovo.phoneapp.ui.activities.background.ViewCategories
import java.util.Calendar

/**
 * kind 0: the add-profile start field opens the start-time picker, whose result
 * AddProfileStartTimeListener writes into startTime and the start label. Any other kind (the
 * one-argument form): a category's add button opens the photo-or-video sheet, answered by
 * ViewCategories.onChoice.
 */
class MenuClickListener(private val target: Any, private val kind: Int = 1) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val activity = target as AddProfileActivity
                // Creates the start time on first use so the picker opens at the current time.
                if (activity.startTime == null) {
                    activity.startTime = Calendar.getInstance()
                }
                // The picker opens at startTime's hour and minute in 12-hour mode, and
                // AddProfileStartTimeListener receives the values picked.
                TimePickerDialog(
                    activity, AddProfileStartTimeListener(activity),
                    activity.startTime!!.get(Calendar.HOUR_OF_DAY),
                    activity.startTime!!.get(Calendar.MINUTE),
                    false,
                ).show()
            }
            else -> {
                // A target that is not ViewCategories throws ClassCastException here.
                val activity = target as ViewCategories
                // The sheet goes on the activity's fragment manager under the tag choose_where, so
                // it can be found by that tag while it is open.
                CategoryPickSheet(activity).show(activity.supportFragmentManager, "choose_where")
            }
        }
    }
}

/*
 * Routes a click by kind to one of three screens held as Any. Only kinds 0 and 4 are handled here;
 * every other kind goes to a new ActionClickListener2 built with the same target and kind.
 */
package app.callbacks2

import android.app.TimePickerDialog
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import app.contactpicker.ThemeSettingsFragment
import com.zenvovo.phoneapp.modules.welvitro.activities.AddProfileActivity
import java.util.Calendar

/**
 * Click listener dispatching on kind: 0 opens the add-profile screen's time picker for a custom
 * date and time (AddProfileFutureTimeListener keeps only a time later than now); 4 is the theme
 * sheet's follow-system option; the other kinds (2 ends-and-accepts a call) are ActionClickListener2's.
 */
internal class DispatchClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Returning the Unit result ends onClick right after the theme is applied.
        if (kind == 4) return (target as ThemeSettingsFragment).applyTheme(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        if (kind != 0) return ActionClickListener2(target, kind).onClick(v)
        val activity = target as AddProfileActivity
        // Opens at the time picked before, else at the current time.
        if (activity.startDateValue == null) activity.startDateValue = Calendar.getInstance()
        // The picker is in 12-hour mode; AddProfileFutureTimeListener decides what happens to the
        // picked time.
        TimePickerDialog(
            activity, AddProfileFutureTimeListener(activity),
            activity.startDateValue!!.get(Calendar.HOUR_OF_DAY),
            activity.startDateValue!!.get(Calendar.MINUTE),
            false,
        ).show()
    }
}

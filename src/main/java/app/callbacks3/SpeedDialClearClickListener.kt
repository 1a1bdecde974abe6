/*
 * Handles a choice from a speed-dial options dialog. Item 0 opens the contact picker, item 1
 * clears the selected slot and saves the whole list back to preferences, and any other index is
 * ignored.
 */
package app.callbacks3

import android.content.DialogInterface
import com.google.gson.Gson
import com.zenvovo.phoneapp.data.model.SpeedDial
import com.zenvovo.phoneapp.modules.dialer.activities.ManageSpeedDialActivity
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference

/**
 * Click listener for speed dial actions.
 *
 * @property activity the manage speed dial activity.
 */
class SpeedDialClearClickListener(
    val activity: ManageSpeedDialActivity,
) : DialogInterface.OnClickListener {

    /**
     * Executes the selected speed dial action.
     */
    override fun onClick(di: DialogInterface?, i: Int) {
        when (i) {
            0 -> activity.contactPickerLauncher.launch(null)
            1 -> {
                val speedDials = activity.settings.getSpeedDials()
                // selectedSeries must match a stored slot; otherwise indexOfFirst gives -1 and the
                // write on the next line cannot succeed.
                val index = speedDials.indexOfFirst { it.series == activity.selectedSeries }
                // Clearing replaces the slot with a fresh SpeedDial that carries only the series,
                // so the slot keeps its place in the list.
                speedDials[index] = SpeedDial(activity.selectedSeries)
                val preference: JoltPreference = activity.settings
                // The full list is serialized to JSON under the speed_dial key. apply() commits
                // asynchronously before the screen is refreshed.
                preference.sharedPreferences.edit().putString("speed_dial", Gson().toJson(speedDials)).apply()
                activity.refreshSpeedDials()
            }
        }
    }
}

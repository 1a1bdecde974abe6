/*
 * Handles the show-all-logs switch. A change the user presses is logged, written as show_all_logs
 * through PreferenceWriter and then followed by a recents refresh.
 */
package app.customization

import android.widget.CompoundButton
import app.backup.PreferenceWriter
import app.helpers2.SettingsHelper
import utils.AnalyticsEvent
import utils.ViewUtils
import com.zenvovo.phoneapp.ui.activities.morecustomization.GroupCallsBy

class GroupCallsByShowLogsListener(
    val groupCallsBy: GroupCallsBy
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isPressed) {
            // The event name includes the new state, for example MSL_SHOW_ALL_LOGS_false when the
            // switch is turned off.
            ViewUtils.logEvent(AnalyticsEvent("MSL_SHOW_ALL_LOGS_$isChecked"))
            val prefs = SettingsHelper.getPreferences(groupCallsBy)
            // If getPreferences returns null, the value is not stored, but notifyRecentsUpdated
            // still runs.
            if (prefs != null) {
                PreferenceWriter.putPreferenceValue(prefs, "show_all_logs", isChecked)
            }
            groupCallsBy.notifyRecentsUpdated()
        }
    }
}

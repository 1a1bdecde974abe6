/*
 * Saves a switch change the user presses to the CALLS_COUNTER preference. It then logs an event
 * and calls GroupCallsBy's notifyRecentsUpdated. Changes set from code do nothing.
 */
package app.customization

import android.widget.CompoundButton
import utils.AnalyticsEvent
import utils.ViewUtils
import com.zenvovo.phoneapp.ui.activities.morecustomization.GroupCallsBy

class GroupCallsByCounterListener(
    val groupCallsBy: GroupCallsBy
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isPressed) {
            val pref = groupCallsBy.settings.inner
            val editor = pref.edit()
            editor.putBoolean("CALLS_COUNTER", isChecked)
            editor.commit()
            // The event name carries the new state, for example call_counter_updated_true when the
            // switch is turned on.
            ViewUtils.logEvent(AnalyticsEvent("call_counter_updated_$isChecked"))
            editor.apply()
            groupCallsBy.notifyRecentsUpdated()
        }
    }
}

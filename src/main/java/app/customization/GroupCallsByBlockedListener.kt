/*
 * Saves a switch change the user presses to BLOCKED_CALLS_IN_RECENT in the screen's preferences.
 * It then logs RECENT_BLOCKED_TOGGLE and calls GroupCallsBy's notifyRecentsUpdated. Changes made
 * from code are ignored.
 */
package app.customization

import android.widget.CompoundButton
import utils.AnalyticsEvent
import utils.ViewUtils
import com.zenvovo.phoneapp.ui.activities.morecustomization.GroupCallsBy

class GroupCallsByBlockedListener(
    val groupCallsBy: GroupCallsBy
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isPressed) {
            val pref = groupCallsBy.settings.inner
            val editor = pref.edit()
            editor.putBoolean("BLOCKED_CALLS_IN_RECENT", isChecked)
            editor.commit()
            ViewUtils.logEvent(AnalyticsEvent("RECENT_BLOCKED_TOGGLE"))
            editor.apply()
            groupCallsBy.notifyRecentsUpdated()
        }
    }
}

/*
 * Handles a user press on the call-status toggle. It logs the new state, flips the stored
 * preference, refreshes the layout options and requests a full-screen ad.
 */
package app.layout

import android.widget.CompoundButton
import utils.AnalyticsEvent
import utils.logEvent
import com.zenvovo.phoneapp.ui.activities.layout.LayoutActivity

internal class ShowCallStatusListener(
    val activity: LayoutActivity
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        if (compoundButton.isPressed) {
            // Builds an event name from the new checked state, for example "CALL_STATUS_true" when
            // switched on.
            val str = "CALL_STATUS_$isChecked"
            logEvent(AnalyticsEvent(str))
            // Flips the stored value instead of writing isChecked, so it matches the toggle only
            // if the two matched before the press.
            activity.joltPreference().showCallStatus = !activity.joltPreference().showCallStatus
            activity.populateLayoutOptions()
            activity.showFullScreenAd("FS_AD_CUSTOMIZATION_SCREEN")
        }
    }
}

/*
 * Handles a pick in the tint dialog. It logs two analytics events, saves the chosen value and
 * restarts the activity's preview rotation from page 1, then closes the dialog and requests a
 * full-screen ad.
 */
package app.customization

import utils.AnalyticsEvent
import analytics.EventTracker
import android.content.DialogInterface
import com.zenvovo.phoneapp.ui.activities.morecustomization.PersonalizeJoltActivity

class TintSelectListener(
    val activity: PersonalizeJoltActivity,
    val tintValues: List<String>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val preference = activity.settings
        val value = tintValues[which]
        
        EventTracker.track(AnalyticsEvent("tint_updated"))
        // For example, the value 40 gives the event name tint_40.
        val eventName = "tint_$value"
        EventTracker.track(AnalyticsEvent(eventName))
        
        // Save to preferences
        preference.inner.edit()?.putString("CALL_SCREEN_TINT", value)?.commit()

        // The running refresh timer is cancelled and cleared before the rotation is restarted.
        activity.refreshTimer?.cancel()
        activity.refreshTimer = null
        activity.pageIndex = 1
        activity.restartRotation(true)
        
        dialog.dismiss()
        activity.loadAndShowFullScreenAd("FS_AD_PERSONALIZE_SCREEN")
    }
}

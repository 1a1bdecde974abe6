/*
 * Handles a pick in the blur dialog. It logs two analytics events, stores the chosen value and
 * restarts the activity's preview rotation from page 1, then closes the dialog and requests a
 * full-screen ad.
 */
package app.customization

import utils.AnalyticsEvent
import analytics.EventTracker
import android.content.DialogInterface
import com.zenvovo.phoneapp.ui.activities.morecustomization.PersonalizeJoltActivity
import app.helpers2.SettingsHelper

class BlurSelectListener(
    val activity: PersonalizeJoltActivity,
    val blurValues: Array<String>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // which is the clicked row, used directly as an index into blurValues.
        val value = blurValues[which]
        
        EventTracker.track(AnalyticsEvent("blur_updated"))
        // For example, the value 10 gives the event name blur_10.
        val eventName = "blur_$value"
        EventTracker.track(AnalyticsEvent(eventName))
        
        // Save to preferences
        SettingsHelper.getPreferences(activity)?.edit()?.putString("call_screen_blur", value)?.commit()
        
        // The running refresh timer is cancelled and cleared before the rotation is restarted.
        activity.refreshTimer?.cancel()
        activity.refreshTimer = null
        
        activity.pageIndex = 1
        activity.restartRotation(true)
        
        dialog.dismiss()
        activity.loadAndShowFullScreenAd("FS_AD_PERSONALIZE_SCREEN")
    }
}

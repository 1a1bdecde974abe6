/*
 * A toggle listener that stores the remind-me setting, reapplies the style and shows a full-screen
 * ad.
 */
package app.welnedex

import android.widget.CompoundButton
import com.zenvovo.phoneapp.ui.activities.answeringStyle.AnsweringStyleNew

class RemindMeToggleListener(val activity: AnsweringStyleNew) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // isPressed limits this to user taps, so a programmatic setChecked call does not trigger
        // an ad.
        if (button.isPressed) {
            activity.settings.showRemindMeButton = isChecked
            activity.applyWelneDex()

            activity.loadAndShowFullScreenAd("FS_AD_CUSTOMIZATION_SCREEN")
        }
    }
}

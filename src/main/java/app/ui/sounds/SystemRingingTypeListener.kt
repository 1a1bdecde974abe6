/*
 * Handles the user switching the ringing type to system. It stops any preview, sets the system
 * type with an empty ringtone path and refreshes the radios and selection views, without checking
 * isSystemRinger.
 */
package app.ui.sounds

import android.widget.CompoundButton
import com.zenvovo.phoneapp.ui.activities.sounds.RingtoneSettingActivity

class SystemRingingTypeListener(private val activity: RingtoneSettingActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        if (button.isPressed) {
            activity.stopPreview()
            activity.ringingType = "RINGING_TYPE_SYSTEM"
            activity.ringtonePath = ""
            activity.updateRingingTypeRadios()
            activity.updateSelectionViews()
        }
    }
}

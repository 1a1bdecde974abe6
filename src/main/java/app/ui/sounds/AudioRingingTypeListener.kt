/*
 * Handles the user switching the ringing type to audio. It stops any preview, then either sets the
 * audio type with an empty ringtone path or, when the system ringer is active, shows the
 * change-ringer prompt instead, and refreshes the views in both cases.
 */
package app.ui.sounds

import android.widget.CompoundButton
import com.zenvovo.phoneapp.R
import unnamed.RoomHelpers
import com.zenvovo.phoneapp.ui.activities.sounds.RingtoneSettingActivity

class AudioRingingTypeListener(private val activity: RingtoneSettingActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        // isPressed is true only while the user touches the button, so check changes made from
        // code are ignored.
        if (button.isPressed) {
            activity.stopPreview()
            if (activity.settings.isSystemRinger) {
                RoomHelpers.showChangeRinger(R.string.ringer_settings_audio, activity)
            } else {
                activity.ringingType = "RINGING_TYPE_AUDIO"
                activity.ringtonePath = ""
            }
            activity.updateRingingTypeRadios()
            activity.updateSelectionViews()
        }
    }
}

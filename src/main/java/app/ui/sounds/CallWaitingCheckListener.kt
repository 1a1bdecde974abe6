/*
 * Turns the checked radio button of the call-waiting group into a sound key on the activity. It
 * releases the player first, then asks the activity to show the new selection.
 */
package app.ui.sounds

import android.widget.RadioGroup
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.sounds.CallWaitingSoundActivity

class CallWaitingCheckListener(private val activity: CallWaitingSoundActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, id: Int) {
        activity.releasePlayer()
        // Any id not listed, such as -1 when the group is cleared, falls back to the default
        // sound.
        activity.selectedSound = when (id) {
            R.id.rb_default_sound -> "CALL_WAITING_DEFAULT_SOUND"
            R.id.rb_beep_sound -> "CALL_WAITING_BEEP_SOUND"
            R.id.rb_no_sound -> "CALL_WAITING_NO_SOUND"
            else -> "CALL_WAITING_DEFAULT_SOUND"
        }
        activity.selectCurrentOption()
    }
}

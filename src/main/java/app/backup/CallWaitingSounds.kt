package app.backup

import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference

class CallWaitingSounds(
    private val preference: JoltPreference
){
    fun getCallWaitingSound(): String =
        preference.prefs.getString("call_waiting_sound", "CALL_WAITING_DEFAULT_SOUND") ?: "CALL_WAITING_DEFAULT_SOUND"

    companion object {
        /**
         * Unknown sound keys fall back to the default call waiting tone.
         */
        fun getSoundPath(selectedSound: String) = when (selectedSound) {
            "CALL_WAITING_BEEP_SOUND" -> "mp3/cw_beep.mp3"
            "CALL_WAITING_DEFAULT_SOUND" -> "mp3/callwaiting.mp3"
            "CALL_WAITING_NO_SOUND" -> "mp3/silent.mp3"
            else -> "mp3/callwaiting.mp3"
        }
    }
}

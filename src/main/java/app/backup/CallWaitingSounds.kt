/*
 * Reads the chosen call-waiting sound and plays a preview of it. The choice comes from the
 * call_waiting_sound preference, with the default sound key as fallback. getSoundPath maps each
 * key to an MP3 under assets, and toggleHoldTone starts or stops a looping preview through
 * createPlayer. Callers keep the returned player and pass it back on the next toggle.
 */
package app.backup

import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference

class CallWaitingSounds(
    private val preference: JoltPreference
){
    /**
     * Builds its own JoltPreference from the given context.
     */
    constructor(context: android.content.Context) : this(JoltPreference(context))

    /** Stops and releases a playing preview (null back); with none, loops the chosen sound and returns its player. */
    fun toggleHoldTone(selectedSound: String, player: com.google.android.exoplayer2.ExoPlayer?): com.google.android.exoplayer2.ExoPlayer? {
        if (player != null) {
            player.stop()
            player.release()
            return null
        }
        return createPlayer(preference.context, "asset:///" + getSoundPath(selectedSound)).apply {
            repeatMode = com.google.android.exoplayer2.Player.REPEAT_MODE_ONE
        }
    }

    fun getCallWaitingSound(): String =
        preference.prefs.getString("call_waiting_sound", "CALL_WAITING_DEFAULT_SOUND") ?: "CALL_WAITING_DEFAULT_SOUND"

    companion object {
        /**
         * Any unrecognized key plays the same file as the default sound.
         */
        fun getSoundPath(selectedSound: String) = when (selectedSound) {
            "CALL_WAITING_BEEP_SOUND" -> "mp3/cw_beep.mp3"
            "CALL_WAITING_DEFAULT_SOUND" -> "mp3/callwaiting.mp3"
            "CALL_WAITING_NO_SOUND" -> "mp3/silent.mp3"
            else -> "mp3/callwaiting.mp3"
        }
    }
}

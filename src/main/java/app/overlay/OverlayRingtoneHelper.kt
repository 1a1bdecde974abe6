/*
 * setLooping exists only from API 28 (P), so callers must check the API level before calling
 * prepare.
 */
package app.overlay

import android.media.Ringtone
import android.os.Build
import androidx.annotation.RequiresApi

/** Prepares a ringtone previewed from a screen: it repeats until its stop button ends it. */
object OverlayRingtoneHelper {
    @RequiresApi(Build.VERSION_CODES.P)
    fun prepare(ringtone: Ringtone) {
        ringtone.isLooping = true
    }
}

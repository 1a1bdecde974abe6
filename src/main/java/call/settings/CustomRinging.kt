/*
 * Holds a ringing volume, an optional ringtone Uri and a vibrate flag.
 */
package call.settings

import android.net.Uri

data class CustomRinging(
    var volume: Int = 0,
    var ringtoneUri: Uri? = null,
    var vibrateCalls: Boolean = true
)

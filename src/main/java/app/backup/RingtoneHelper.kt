/*
 * A null uri, a scheme other than content, or any other authority gives false, so file uris and
 * other providers never count.
 */
package app.backup

import android.media.RingtoneManager
import android.net.Uri

/** The system ringtone and whether a uri names one of the system's sounds. */
object RingtoneHelper {
    @JvmStatic
    fun defaultUri(): Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)

    /** True for the system's sound uris (content://settings/..., content://media/...). */
    @JvmStatic
    fun isRingtoneUri(uri: Uri?): Boolean =
        uri?.scheme == "content" && (uri.authority == "settings" || uri.authority == "media")
}

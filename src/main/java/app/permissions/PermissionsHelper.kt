/*
 * Shared constants: the runtime permissions requested together, built once for the running Android
 * version, and a palette of ARGB letter-avatar colours.
 */
package app.permissions

import android.Manifest
import android.os.Build

/** The runtime permissions the app asks for together, and the letter-avatar circle colours. */
object PermissionsHelper {
    /** Contacts, calls, call log and phone state, plus media read access (per-type from Android 13). */
    val permissions: Array<String> = buildList {
        add(Manifest.permission.READ_CONTACTS)
        add(Manifest.permission.WRITE_CONTACTS)
        add(Manifest.permission.CALL_PHONE)
        add(Manifest.permission.READ_CALL_LOG)
        add(Manifest.permission.READ_PHONE_STATE)
        // From API 33 (TIRAMISU) media reads split into images, video and audio, and
        // READ_EXTERNAL_STORAGE no longer grants them, so exactly one branch is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            add(Manifest.permission.READ_MEDIA_IMAGES)
            add(Manifest.permission.READ_MEDIA_VIDEO)
            add(Manifest.permission.READ_MEDIA_AUDIO)
        } else {
            add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }.toTypedArray()

    /** ARGB colours; a name's hash picks one, so a name always gets the same colour. */
    val colors: LongArray = longArrayOf(
        0xFFE57373, 0xFFF06292, 0xFFBA68C8, 0xFF9575CD, 0xFF7986CB, 0xFF64B5F6,
        0xFF4DB6AC, 0xFF81C784, 0xFFFFB74D, 0xFFA1887F
    )
}

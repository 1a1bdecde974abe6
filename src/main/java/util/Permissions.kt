package util

import android.content.Context
import android.provider.Settings

/** Permissions the call profiles need before one can be set up. */
object Permissions {
    /** Profiles act while other apps are in front and change the ringer: overlay and write-settings access. */
    fun isGranted(context: Context): Boolean =
        Settings.canDrawOverlays(context) && Settings.System.canWrite(context)
}

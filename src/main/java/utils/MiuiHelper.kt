/*
 * Opens the vendor's per-app permission editor for this package, and falls back to the standard
 * app details settings page when that action cannot be started.
 */
package utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** MIUI keeps some permissions (pop-up windows, lock screen) on its own permission editor. */
object MiuiHelper {
    /** Opens MIUI's permission editor for this app, or the app's system settings page without it. */
    fun openPermissionSettings(context: Context) {
        val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
            .putExtra("extra_pkgname", context.packageName)
        // Any exception, not only a missing activity, leads to the fallback; the fallback call is
        // not wrapped in a try.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            )
        }
    }
}

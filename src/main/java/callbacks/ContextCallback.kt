/*
 * A dialog button handler, written as a Kotlin function type, that sends the user to the system
 * overlay-permission settings for this app.
 */
package callbacks

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import utils.ViewUtils

/** kind 0: a permission dialog's positive button opens the screen that lets this app draw over other apps. */
class ContextCallback(private val activity: Activity, private val kind: Int) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        // The package: URI makes the settings screen open at this app's entry.
        ViewUtils.startActivitySafely(activity, Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName)))
    }
}

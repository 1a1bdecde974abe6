/*
 * Two Context helpers: one looks up an installed app's icon, the other shows an AlertDialog built
 * around a view on an activity that is still alive.
 */
package utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.app.AlertDialog

/** The launcher icon of [packageName], or null when no such package is installed. */
fun Context.getIconDrawable(packageName: String): Drawable? = try {
    packageManager.getApplicationIcon(packageName)
} catch (e: PackageManager.NameNotFoundException) {
    // An unknown package name is caught here and gives null.
    null
}

/** Shows [builder]'s dialog with [view] as its content and hands the shown dialog to [callback]. */
fun Activity.setupDialog(view: View, builder: AlertDialog.Builder, callback: (AlertDialog) -> Unit = {}) {
    // A finishing or destroyed activity cannot host a dialog window. In that case nothing is built
    // or shown, and the callback is not called.
    if (isDestroyed || isFinishing) return
    builder.setView(view).create().apply {
        show()
        // The callback gets the dialog after show, when its views and buttons exist.
        callback(this)
    }
}

/*
 * Builds and shows a Material alert with two buttons. Cancel only closes it, and the positive
 * button opens this app's details page in system settings.
 */
package core

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R

/** Tells the user a permission the screen needs was refused and offers the app's system settings. */
fun showPermissionDeniedDialog(activity: Activity) {
    MaterialAlertDialogBuilder(activity)
        .setTitle(activity.getString(R.string.permission_required_title))
        .setMessage(activity.getString(R.string.permission_required_desc))
        .setPositiveButton(activity.getString(R.string.grant_permission)) { _, _ ->
            try {
                // Uri.fromParts yields package:<name>, the data form
                // ACTION_APPLICATION_DETAILS_SETTINGS uses to pick which app's page to open.
                activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
            } catch (e: Exception) {
                // A failure to open settings is only printed.
                e.printStackTrace()
            }
        }
        .setNegativeButton(activity.getString(R.string.cancel), null)
        .show()
}

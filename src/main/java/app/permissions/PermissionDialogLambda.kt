/*
 * Dialog callback that opens the system details screen for this app through ViewUtils.
 */
package app.permissions

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import utils.ViewUtils

/** kind 2: a permission dialog's grant button opens this app's system settings page, where the permission is granted. */
class PermissionDialogLambda(private val context: Context, private val kind: Int) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        // Uri.fromParts builds package:<this package name>, the form the app-details settings
        // action expects.
        ViewUtils.startActivitySafely(context, Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
    }
}

/*
 * Runs when the permission dialog's positive button is pressed. If the denial is permanent, it
 * finishes the activity's task affinity and opens this app's system details page, showing a toast
 * if starting that screen throws. Otherwise it asks Dexter again for every permission in
 * PermissionsHelper, and the result goes back to PermissionsListener.
 */
package app.drive.tasks

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import app.permissions.PermissionsHelper
import utils.ViewUtils
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.TroubleshootActivity
import com.karumi.dexter.Dexter

/**
 * Handles the positive button of the permission dialog: opens the app settings
 * when a permission is permanently denied, otherwise asks for the permissions again.
 */
class PermissionDialogAction(
    private val activity: TroubleshootActivity,
    private val permanent: Boolean
) : (DialogInterface) -> Unit {
    override fun invoke(di: DialogInterface) {
        if (permanent) {
            // finishAffinity runs before the settings screen starts, so the app's screens are
            // closed while the user is in settings.
            activity.finishAffinity()
            val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", activity.packageName, null)
            }
            try {
                activity.startActivityForResult(intent, 101)
            } catch (e: Exception) {
                ViewUtils.showToast(activity, activity.getString(R.string.error_unknown))
            }
        } else {
            val perms = PermissionsHelper.permissions.toList()
            Dexter.withContext(activity)
                .withPermissions(perms)
                .withListener(PermissionsListener(activity))
                .check()
        }
    }
}

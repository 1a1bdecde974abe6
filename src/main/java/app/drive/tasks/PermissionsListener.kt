/*
 * Handles the result of a Dexter request for PermissionsHelper's permissions on the troubleshoot
 * screen. When all of them are granted, it fills the activity's list. Otherwise it shows one
 * dialog that can't be cancelled, configured by TroubleshootDialogAction. That dialog's text and
 * button lead either to a retry or, when any permission is permanently denied, to system settings.
 */
package app.drive.tasks

import utils.ViewUtils as PermissionUtils
import app.permissions.PermissionsHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.TroubleshootActivity
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

/**
 * Handler of permissions flow.
 */
class PermissionsListener(private val activity: TroubleshootActivity
) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (!report.areAllPermissionsGranted()) {
            // The loop returns at the first permission not yet granted, so at most one dialog
            // appears per report. The dialog's wording depends on the whole report, not on p.
            for (p in PermissionsHelper.permissions) {
                if (!PermissionUtils.isPermissionGranted(activity, p)) {
                    val anyPermanent = report.isAnyPermissionPermanentlyDenied()
                    val title = activity.getString(R.string.permission_required)
                    var msg = activity.getString(R.string.access_info_djp)
                    var btn = activity.getString(R.string.ok)
                    if (anyPermanent) {
                        msg = activity.getString(R.string.open_settings_perm)
                        btn = activity.getString(R.string.settings)
                    }
                    // Skips the dialog when the activity is finishing; the return below still ends
                    // the check.
                    if (!activity.isFinishing) {
                        val dlg = AlertDialogBuilder(activity, R.style.rate_dialog).apply {
                            this.setCancelable(false)
                            TroubleshootDialogAction(title, msg, btn, activity, anyPermanent)
                                .invoke(this)
                        }.create()
                        dlg.show()
                    }
                    return
                }
            }
        } else {
            activity.populateList()
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        requests: MutableList<PermissionRequest>?, token: PermissionToken?
    ) {
        // Continues straight to the system prompt without showing a rationale first.
        token?.continuePermissionRequest()
    }
}

/*
 * Handles the two buttons of the call-bubble dialog for TroubleshootActivity. The positive button
 * closes the dialog, raises overlayCheckPending and opens the overlay setting for this package;
 * the negative button only closes the dialog.
 */
package com.zenvovo.phoneapp.ui.activities

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.contactpicker.MessageDialogFragment

/**
 * The call-bubble permission dialog of the troubleshoot screen: the positive button opens the
 * system's draw-over-apps setting for this app, and the screen checks the result when it resumes.
 */
class CallBubblePermissionListener(
    private val activity: TroubleshootActivity,
    private val dialog: MessageDialogFragment
) : MessageDialogFragment.DialogListener {
    override fun onPositiveClicked() {
        dialog.dismissAllowingStateLoss()
        // The flag is raised before the settings page opens, so it is already set when the
        // activity resumes.
        activity.overlayCheckPending = true
        activity.startActivity(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        )
    }

    override fun onNegativeClickedClicked() {
        dialog.dismissAllowingStateLoss()
    }
}

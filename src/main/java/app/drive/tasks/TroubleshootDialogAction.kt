/*
 * Fills a dialog builder with the given title and message and two buttons. The positive button
 * wraps a PermissionDialogAction, so it either retries the request or opens settings, depending on
 * isPermanentlyDenied. The not-now negative button goes to an ActionDispatcher for the activity.
 * It only configures the builder; the caller creates and shows the dialog.
 */
package app.drive.tasks

import app.calls.ActionDispatcher
import unnamed.DialogClickListener
import unnamed.RingerClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.TroubleshootActivity

/**
 * Configures the permission denial dialog.
 */
class TroubleshootDialogAction(
    private val title: String,
    private val content: String,
    private val positiveBtnText: String,
    private val activity: TroubleshootActivity,
    private val isPermanentlyDenied: Boolean
) : (AlertDialogBuilder) -> Unit {
    override fun invoke(builder: AlertDialogBuilder) {
        builder.setTitle(title)
        builder.setMessage(content)
        builder.setPositiveButton(
            positiveBtnText,
            DialogClickListener(
                PermissionDialogAction(activity, isPermanentlyDenied), 0
            )
        )
        val negString = activity.getString(R.string.not_now)
        builder.setNegativeButton(
            negString,
            RingerClickListener(
                ActionDispatcher(activity, 2), 0
            )
        )
    }
}

/*
 * Builds the restore screen's dialog: a themed builder is made non-cancelable, a ContextAction
 * bound to the activity fills in its content, then the dialog is created.
 */
package backup.ui

import androidx.appcompat.app.AlertDialog
import app.contacts.callbacks.ContextAction
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.backup.RestoreBackupActivity

/**
 * A higher-order function that, when invoked, returns a configured, non-cancelable `AlertDialog`
 * for the [RestoreBackupActivity].
 */
class RestoreBackupDialogFactory(private val activity: RestoreBackupActivity) : () -> AlertDialog {

    override fun invoke(): AlertDialog {
        val configure = ContextAction(activity, 2)
        val builder = MaterialAlertDialogBuilder(activity, R.style.AppTheme_Dialog)
        // Set before the ContextAction runs, so back presses and outside taps cannot dismiss the
        // dialog unless that action changes this.
        builder.setCancelable(false)
        configure.invoke(builder)
        return builder.create()
    }
}

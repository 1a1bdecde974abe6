/*
 * Fills in a cancelable alert dialog builder with the given title and message. Its positive
 * button, labelled with enableDisable, asks the screen to show its contact-independent call
 * screen.
 */
package app.drive.tasks

import android.content.DialogInterface
import com.zenvovo.phoneapp.ui.activities.CustomizeCallScreenPage
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder

class TitledDialogAction(
    private val title: String,
    private val message: String,
    private val enableDisable: String,
    private val screen: CustomizeCallScreenPage
) : Function1<AlertDialogBuilder, Unit> {
    override fun invoke(builder: AlertDialogBuilder) {
        builder.setCancelable(true)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(enableDisable, DialogInterface.OnClickListener { _, _ ->
            screen.showContactIndependentCallScreen()
        })
        // With a null listener, the cancel button only closes the dialog.
        builder.setNegativeButton(screen.getString(com.zenvovo.phoneapp.R.string.cancel), null)
    }
}

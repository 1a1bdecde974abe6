/*
 * Closes whatever dialog it is handed, for use as a button action.
 */
package app.dialer.calls

import android.content.DialogInterface

class DismissDialogAction : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
    }
}

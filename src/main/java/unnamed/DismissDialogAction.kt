/*
 * A dialog action that does nothing when it is invoked with the dialog.
 */
package unnamed

import android.content.DialogInterface

class DismissDialogAction : Function1<DialogInterface, Unit> {
    override fun invoke(dialog: DialogInterface) {
    }
}

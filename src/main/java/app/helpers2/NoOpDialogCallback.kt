/*
 * A dialog callback that ignores the dialog and does nothing.
 */
package app.helpers2

import android.content.DialogInterface

class NoOpDialogCallback : (DialogInterface) -> Unit {
    override fun invoke(dialogInterface: DialogInterface) = Unit
}

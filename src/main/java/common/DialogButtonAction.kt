/*
 * Callable as a plain function value; each invocation dismisses the dialog it receives.
 */
package common

import android.content.DialogInterface

/** A dialog button's action; kind 0 only closes the dialog. */
class DialogButtonAction(private val kind: Int) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) = dialog.dismiss()
}

/*
 * Closes whatever dialog it is given, whether it is called as a button listener or as a function.
 */
package unnamed

import android.content.DialogInterface

/**
 * Button action of a checked dialog label: closes the dialog. Also usable as the dialog action of
 * DialogClickListener (constructed with kind 0, e.g. the dialer's OK-only notice).
 */
class DialogButtonAction() : DialogInterface.OnClickListener, (DialogInterface) -> Unit {
    /**
     * Callers that pass a kind get the same action as the no-argument form.
     */
    constructor(kind: Int) : this()

    /**
     * A null dialog is ignored, and the button pressed makes no difference.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
    }
}

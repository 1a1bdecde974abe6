/*
 * A screen that owns an optional dialog and builds it in prepareDialog.
 */
package popup

import android.app.Dialog

/** A screen that shows a dialog of its own once the dialog is prepared. */
interface PopupScreen {
    val dialog: Dialog?

    fun prepareDialog()
}

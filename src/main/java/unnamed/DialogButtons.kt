/*
 * Two names that Java code can call, both handing their arguments to
 * DialogHelper.setNegativeButton.
 */
package unnamed

import androidx.appcompat.app.AlertDialog

/** DialogHelper's negative button under the names some dialogs use. */
object DialogButtons {
    /**
     * add and addButton pass all four arguments on unchanged.
     */
    @JvmStatic
    fun add(checked: Any?, kind: Int, builder: AlertDialog.Builder, text: String) =
        DialogHelper.setNegativeButton(checked, kind, builder, text)

    @JvmStatic
    fun addButton(checked: Any?, kind: Int, builder: AlertDialog.Builder, text: String) =
        DialogHelper.setNegativeButton(checked, kind, builder, text)
}

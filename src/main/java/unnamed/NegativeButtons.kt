/*
 * One more name, callable from Java, for DialogHelper.setNegativeButton.
 */
package unnamed

import androidx.appcompat.app.AlertDialog

/** DialogHelper's negative button under the name some dialogs use. */
object NegativeButtons {
    /**
     * attach passes all four arguments on unchanged.
     */
    @JvmStatic
    fun attach(checked: Any?, kind: Int, builder: AlertDialog.Builder, text: String) =
        DialogHelper.setNegativeButton(checked, kind, builder, text)
}

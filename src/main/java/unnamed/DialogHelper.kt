/*
 * Adds a closing negative button to an AlertDialog builder, under setNegativeButton and seven
 * aliases.
 */
package unnamed

import androidx.appcompat.app.AlertDialog

/**
 * The shared step of the app's dialogs: a negative button with the given label that only closes
 * the dialog. The first argument is the caller's non-null check of that label and the second is
 * always 0; neither changes the button.
 */
object DialogHelper {
    @JvmStatic
    fun setNegativeButton(checked: Any?, kind: Int, builder: AlertDialog.Builder, text: String) {
        // The text becomes the label. With a null listener, the button just lets AlertDialog
        // dismiss the dialog, as it does after any button press.
        builder.setNegativeButton(text, null)
    }

    /**
     * This method and each alias below pass all four arguments on unchanged, so all eight names
     * behave alike. None of them shows the dialog, not even show, which only adds the button.
     */
    @JvmStatic
    fun addButton(checked: Any?, kind: Int, builder: AlertDialog.Builder, text: String) =
        setNegativeButton(checked, kind, builder, text)

    @JvmStatic
    fun applyButton(checked: Any?, kind: Int, builder: AlertDialog.Builder, text: String) =
        setNegativeButton(checked, kind, builder, text)

    @JvmStatic
    fun setButton(checked: Any?, kind: Int, builder: AlertDialog.Builder, text: String) =
        setNegativeButton(checked, kind, builder, text)

    @JvmStatic
    fun setupButton(checked: Any?, kind: Int, builder: AlertDialog.Builder, text: String) =
        setNegativeButton(checked, kind, builder, text)

    @JvmStatic
    fun configure(checked: Any?, kind: Int, builder: AlertDialog.Builder, text: String) =
        setNegativeButton(checked, kind, builder, text)

    @JvmStatic
    fun setup(checked: Any?, kind: Int, builder: AlertDialog.Builder, text: String) =
        setNegativeButton(checked, kind, builder, text)

    @JvmStatic
    fun show(checked: Any?, kind: Int, builder: AlertDialog.Builder, text: String) =
        setNegativeButton(checked, kind, builder, text)
}

/*
 * Starts a call with the number at the tapped list row, so allNumbers must list the numbers in the
 * same order as the dialog's items.
 */
package app.callbacks3

import android.content.DialogInterface

class NumberPickerClickListener(
    private val onStartCallIntent: (String) -> Unit,
    private val allNumbers: Array<String>
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        onStartCallIntent(allNumbers[which])
    }
}

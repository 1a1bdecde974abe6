/*
 * Single-choice dialog fragment. Taps in the list only update selectedIndex. Once the dialog
 * shows, the OK button is rewired so that a click hands this fragment to RingerClickListener kind
 * 1, which acts on the chosen entry.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import unnamed.RingerClickListener

/**
 * Single-choice dialog: lists the option labels, remembers the tapped one, and its OK button
 * (RingerClickListener kind 1) hands the chosen option's value to onSelected.
 */
class ChoiceDialog(
    val options: List<Option> = emptyList(),
    var selectedIndex: Int = -1,
    val onSelected: (String) -> Unit = {},
) : DialogFragment() {

    class Option(val label: String, val value: String)

    // True only for an index inside options; the default -1, or an index left over from a longer
    // list, gives false.
    val hasSelection: Boolean get() = selectedIndex in options.indices

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setSingleChoiceItems(options.map { it.label }.toTypedArray(), selectedIndex) { _, which -> selectedIndex = which }
            .setPositiveButton(android.R.string.ok, null)
            .create().also { dialog ->
                // Set after show so a click without a selection leaves the dialog open.
                dialog.setOnShowListener {
                    // Replacing the button's own click listener after show stops AlertDialog from
                    // dismissing on OK by itself, so closing is left to the listener.
                    dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                        RingerClickListener(this, 1).onClick(dialog, android.app.AlertDialog.BUTTON_POSITIVE)
                    }
                }
            }
}

/*
 * Records a SIM pick from a single-choice list into shared refs and enables the dialog's positive
 * button once any item is picked.
 */
package app.incall.support

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class SimSelectedListener(
    private val simSelected: Ref.BooleanRef,
    private val selectedSim: Ref.ObjectRef<models.SimAccount?>,
    private val availableSIMs: ArrayList<models.SimAccount>,
    private val dialog: Ref.ObjectRef<androidx.appcompat.app.AlertDialog?>
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        val simSelected = simSelected
        simSelected.element = true

        val selectedSim = selectedSim
        // which indexes availableSIMs directly, so the names shown must be in the same order as
        // availableSIMs.
        selectedSim.element = availableSIMs[which]

        val dialog = dialog
        // If the dialog has not been stored in the ref yet, the button is left as it was.
        val alertDialog = dialog.element
        if (alertDialog != null) {
            val button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            if (button != null) {
                button.isEnabled = true
            }
        }
    }
}

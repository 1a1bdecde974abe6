/*
 * Handles a choice in the single-choice SIM list. It stores the SIM at the clicked index in the
 * shared selectedSim reference, places the call from the clicked recent entry through that SIM's
 * handle, and dismisses the dialog held in the shared dialog reference.
 */
package app.fragments

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import biz.obretia.ctunesdialer.fragments.RecentTabFragment
import models.SimAccount
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import app.dialer.adapters.RecentAdapter

class SimChoiceClickListener(
    val selectedSim: Ref.ObjectRef<SimAccount?>,
    val availableSims: ArrayList<SimAccount?>,
    val dialog: Ref.ObjectRef<AlertDialog?>,
    val fragment: RecentTabFragment, // captured variable `this`
    val clicked: RecentAdapter.Event
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        val selected = availableSims[which]
        selectedSim.element = selected
        // A null entry at that index is still stored but places no call, and the dialog is
        // dismissed either way.
        selected?.let {
            val number = (clicked as RecentAdapter.Event.CallEvent).item.number
            fragment.callWithSim(number, selected.handle)
        }
        (dialog.element)?.dismiss()
    }
}

/*
 * Fills a dialog builder with a non-cancelable single-choice list of SIM names plus a negative
 * button, and sends each pick to SimChoiceClickListener. selectedSim and dialog are shared
 * reference objects, so the caller must store the built AlertDialog in dialog for the listener to
 * be able to dismiss it.
 */
package app.fragments

import unnamed.DialogClickListener
import androidx.appcompat.app.AlertDialog
import biz.obretia.ctunesdialer.fragments.RecentTabFragment
import models.SimAccount
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import app.dialer.adapters.RecentAdapter

class SimSelectDialogLambda(
    val fragment: RecentTabFragment, // captured variable `this`
    val simNames: ArrayList<*>,
    val selectedSim: Ref.ObjectRef<SimAccount?>,
    val availableSims: ArrayList<SimAccount?>,
    val dialog: Ref.ObjectRef<AlertDialog?>,
    val clicked: RecentAdapter.Event
) : (Any?) -> Unit {
    override fun invoke(builder: Any?) {
        (builder as DialogBuilder).apply {
            setCancelable(false)
            setTitle(fragment.getString(2132084435))
            // Checked index -1 starts with no item selected. simNames must line up index for index
            // with availableSims, because the listener looks the SIM up by the clicked position.
            setSingleChoiceItems(
                simNames.map { it as String }.toTypedArray(),
                -1,
                SimChoiceClickListener(
                    selectedSim,
                    availableSims,
                    dialog,
                    fragment,
                    clicked
                )
            )
            setNegativeButton(fragment.getString(2132082979), DialogClickListener(MultiActionLambda(0), 0))
        }
    }
}

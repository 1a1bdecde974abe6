/*
 * Configures a dialog builder for choosing a SIM: a titled list of SIM names with no row
 * preselected, a custom view from the binding, and a cancel button. The shared holders for the
 * chosen SIM, the dialog and the remember flag are handed to a SimChoiceClickListener, so a tap on
 * a row stores the choice and fires the callback.
 */
package app.dialer.calls

import android.app.Activity
import android.telecom.PhoneAccountHandle
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import models.SimAccount
import app.ui.binding.SimDialogBinding
import com.zenvovo.phoneapp.R
import unnamed.RingerClickListener
import kotlin.jvm.internal.Ref

class SimSelectionDialogAction(
    private val activity: Activity,
    private val simNames: ArrayList<String>,
    private val layout: SimDialogBinding,
    private val selectedSim: Ref.ObjectRef<SimAccount?>,
    private val availableSims: ArrayList<SimAccount>,
    private val dialog: Ref.ObjectRef<AlertDialog?>,
    private val remember: Ref.BooleanRef,
    private val phoneNumber: String,
    private val callback: (PhoneAccountHandle?) -> Unit
) : (AlertDialogBuilder) -> Unit {
    override fun invoke(alert: AlertDialogBuilder) {
        // With cancelable off, a back press or an outside tap does not close the dialog, so it
        // closes only through its list or its button.
        alert.setCancelable(false)
        alert.setTitle(activity.getString(R.string.select_sim))
        // The value -1 leaves no row checked, and simNames must match availableSims index for
        // index.
        alert.setSingleChoiceItems(simNames.map { it as CharSequence }.toTypedArray(), -1, SimChoiceClickListener(selectedSim, availableSims, dialog, remember, activity, phoneNumber, callback))
        alert.setView(layout.getRoot() as LinearLayout)
        alert.setNegativeButton(activity.getString(R.string.cancel), RingerClickListener(DismissDialogAction(), 0))
    }
}

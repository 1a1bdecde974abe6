/*
 * Handles a tap on a SIM in the selection dialog. It records the chosen account in the shared
 * holder and saves it for this phone number when the remember flag is set. It then passes the
 * account's handle to the callback and closes the dialog held in the shared reference.
 */
package app.dialer.calls

import android.app.Activity
import android.content.DialogInterface
import android.telecom.PhoneAccountHandle
import androidx.appcompat.app.AlertDialog
import models.SimAccount
import utils.simAccountStore
import kotlin.jvm.internal.Ref

class SimChoiceClickListener(
    private val selectedSim: Ref.ObjectRef<SimAccount?>,
    private val availableSims: ArrayList<SimAccount>,
    private val dialog: Ref.ObjectRef<AlertDialog?>,
    private val remember: Ref.BooleanRef,
    private val activity: Activity,
    private val phoneNumber: String,
    private val callback: (PhoneAccountHandle?) -> Unit
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        // The tap position indexes availableSims directly, so that list must be in the same order
        // as the names shown.
        selectedSim.element = availableSims.get(which)
        val currentSim = selectedSim.element
        if (currentSim != null) {
            val shouldRemember = remember.element
            val handle = currentSim.handle
            if (shouldRemember) {
                activity.simAccountStore().saveAccount(phoneNumber, handle)
            }
            callback.invoke(handle)
        }
        // If the dialog holder is still null, nothing is dismissed.
        val activeDialog = dialog.element
        activeDialog?.dismiss()
    }
}

/*
 * Runs as a dialog button callback. It walks the number-to-SIM pairs the adapter collected and
 * writes each one to the SIM account store from AppUtils, keyed by the number's text.
 */
package P2

import android.content.DialogInterface
import app.dialer.adapters.SimAccountAdapter
import app.dialer.calls.AppUtils
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity

/**
 * Confirms the contact's SIM choices: each number gets the SIM picked for it remembered (the
 * default option clears it), then the dialog closes.
 */
class SimCallAction(val kind: Int, val adapter: SimAccountAdapter, val activity: ContactDetailActivity) :
    (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        val store = AppUtils.getSimAccountStore(activity)
        for ((number, sim) in adapter.selectedSims) {
            // If an entry's number object or its text is null, the entry is skipped and nothing is
            // stored for it.
            val value = number?.number ?: continue
            store.saveAccount(value, sim?.handle)
        }
        dialog.dismiss()
    }
}

/*
 * Records a user's tap on one SIM button into the adapter's selectedSims for that number.
 */
package app.dialer.adapters

import android.widget.CompoundButton
import models.SimAccount
import contacts.ContactNumber

class SimSelectionListener(
    private val adapter: SimAccountAdapter,
    private val phoneNumber: ContactNumber,
    private val simAccount: SimAccount
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // isPressed ignores checks set in code. A pressed button stores its account when it
        // becomes checked and null when it becomes unchecked.
        if (buttonView.isPressed) {
            adapter.selectedSims.put(phoneNumber, if (!isChecked) null else simAccount)
        }
    }
}

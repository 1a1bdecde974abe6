/*
 * Records a user's choice of the default option for one number by storing a null SIM under it in
 * the adapter's selectedSims.
 */
package app.dialer.adapters

import android.widget.CompoundButton
import contacts.ContactNumber

class ClearSimListener(
    private val adapter: SimAccountAdapter,
    private val phoneNumber: ContactNumber
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // isPressed limits this to user taps, not checks set in code. The value stored is null
        // whether the button became checked or unchecked.
        if (buttonView.isPressed) {
            adapter.selectedSims.put(phoneNumber, null)
        }
    }
}

/*
 * Configures a dialog builder that asks which of a contact's numbers to use for speed dial. The
 * numbers are the list items, and tapping one passes its index to SpeedDialNumberClickListener,
 * which saves the contact's name with the matching number.
 */
package app.callbacks3

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.modules.dialer.activities.ManageSpeedDialActivity
import unnamed.DialogHelper

class SpeedDialNumberDialogInit(
    val assignedContacts: AssignedContacts,
    val activity: ManageSpeedDialActivity,
    val allNumbers: Array<String>
) : (MaterialAlertDialogBuilder) -> Unit {
    override fun invoke(alertDialog: MaterialAlertDialogBuilder) {
        alertDialog.setTitle(activity.getString(R.string.which_number))
        // The items and the listener share the same allNumbers array, so a tapped index maps
        // directly to the number shown at that position.
        alertDialog.setItems(
            allNumbers,
            SpeedDialNumberClickListener(assignedContacts, activity, allNumbers)
        )
        val string = activity.getString(R.string.cancel)
        DialogHelper.setup(string, 0, alertDialog, string)
    }
}

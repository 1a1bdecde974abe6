package app.callbacks3

import android.content.DialogInterface
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.modules.dialer.activities.ManageSpeedDialActivity

/**
 * Click listener for speed dial number selection.
 *
 * @property assignedContacts the selected contact.
 * @property activity the manage speed dial activity.
 * @property allNumbers the contact phone numbers.
 */
class SpeedDialNumberClickListener(
    val assignedContacts: AssignedContacts,
    val activity: ManageSpeedDialActivity,
    val allNumbers: Array<String>,
) : DialogInterface.OnClickListener {

    /**
     * Saves the selected assignment.
     */
    override fun onClick(di: DialogInterface?, i: Int) {
        // i is the row tapped in the list built from this same array, so it is always in range for
        // that array.
        activity.saveSpeedDial(assignedContacts.contact_name, allNumbers[i])
    }
}

/*
 * Dialog callback for the group members prompt: invoking it passes the captured contacts to the
 * contacts view model's removal.
 */
package groupactions

import android.content.DialogInterface
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment

/** Positive button of the group members prompt: drops the call screens assigned to [contacts]. */
class GroupContactsAction(
    private val fragment: GroupDetailFragment,
    private val contacts: ArrayList<AssignedContacts>
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        // The dialog argument is not read; the list is the one captured when the prompt was built.
        fragment.contactsViewModel.value.removeMultipleAssignedContacts(contacts)
    }
}

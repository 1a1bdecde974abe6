package groupactions

import android.content.DialogInterface
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.CateogoryViewModel
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment

/** Positive button of the group members prompt: drops the call screens assigned to [contacts]. */
class GroupContactsAction(
    private val fragment: GroupDetailFragment,
    private val contacts: ArrayList<AssignedContacts>
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        ViewModelProvider(fragment.requireActivity())[CateogoryViewModel::class.java].removeMultipleAssignedContacts(contacts)
    }
}

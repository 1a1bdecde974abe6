/*
 * Confirm callback that hands removal of the given contacts from the detail screen's group to
 * RemoveContactsTask. The task runs through ViewUtils.runAsync rather than inside the click.
 */
package app.groups.callbacks

import android.content.DialogInterface
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment
import contacts.Contact
import utils.ViewUtils

class ConfirmDeleteListener(private val fragment: GroupDetailFragment, private val contacts: ArrayList<Contact>) : (DialogInterface) -> Unit {
    override fun invoke(di: DialogInterface) {
        ViewUtils.runAsync(RemoveContactsTask(fragment,contacts))
    }

}

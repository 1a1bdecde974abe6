/*
 * Removes the given contacts from the detail screen's group through the contacts helper, passing 0
 * when the group has no id. It then goes back and refilters the contacts on the UI thread.
 */
package app.groups.callbacks

import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment
import contacts.Contact

class RemoveContactsTask(private val fragment: GroupDetailFragment, private val contacts: ArrayList<Contact>) : () -> Unit {
    override fun invoke() {
        fragment.contactsHelper.removeFromGroup( contacts, fragment.group.id ?: 0L)
        fragment.activity?.runOnUiThread { fragment.handleBackPress(); fragment.filterContacts() }
    }

}

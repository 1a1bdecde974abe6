/*
 * Runs when a group deletion is confirmed. It deletes the group through the fragment's contacts
 * helper on the calling thread, then starts an async ContactsHelperTask that reports to a
 * UiCallback of kind 5.
 */
package app.groups.callbacks

import android.content.DialogInterface
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment
import contacts.ContactsHelperTask
import contacts.Group
import app.ui.callbacks.UiCallback
import utils.ViewUtils

class GroupDeleteConfirm(private val group: Group, private val fragment: GroupsFragment) : (DialogInterface) -> Unit {
    override fun invoke(di: DialogInterface) {
        // A group without an id is not deleted, but the reload below still runs.
        group.id?.let {
            fragment.contactsHelper.deleteGroup(it.toLong())
        }
        val viewModel = fragment.viewModel
        val callback = UiCallback(viewModel, 5)
        val contactsHelper = viewModel.contactsHelper
        ViewUtils.runAsync(ContactsHelperTask(contactsHelper, callback))
    }

}

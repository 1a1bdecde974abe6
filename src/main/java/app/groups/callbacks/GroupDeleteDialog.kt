/*
 * Fills the builder of the dialog for deleting one group. The message names the group, and the
 * positive button wraps GroupDeleteConfirm, so deletion happens only on that press. The other
 * button is set up through DialogHelper with the text of one resource string.
 */
package app.groups.callbacks

import unnamed.DialogClickListener
import unnamed.DialogHelper
import unnamed.CancelActionFactory as ButtonActionFactory

import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import contacts.Group

class GroupDeleteDialog(private val group: Group, private val fragment: GroupsFragment) : (AlertDialogBuilder) -> Unit {
    override fun invoke(builder: AlertDialogBuilder) {
        with(builder) {
            setMessage(fragment.getString(2132084536, group.name))
            setPositiveButton(fragment.getString(2132083445), DialogClickListener(GroupDeleteConfirm(group, fragment), 0))
            val string = fragment.getString(2132083898)
            DialogHelper.configure(ButtonActionFactory.create(string, "getString(...)"), 0, this, string)
        }
    }

}

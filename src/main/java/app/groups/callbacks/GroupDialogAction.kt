/*
 * Zero-argument callback that shows a non-cancelable Material dialog for a group.
 * GroupDeleteDialog fills in the dialog's content.
 */
package app.groups.callbacks

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import contacts.Group
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment

class GroupDialogAction(
    private val group: Group,
    private val fragment: GroupsFragment
) : () -> Unit {

    override fun invoke() {
        val builder =
                AlertDialogBuilder(
                    fragment.requireContext(),
                    R.style.DialerTheme_AlertDialog
                )
        builder.setCancelable(false)
        // The builder must be configured before create(), because the dialog is built from the
        // builder's state at that moment.
        GroupDeleteDialog(group, fragment).invoke(builder)
        val alertDialog = builder.create()
        alertDialog.show()
    }
}

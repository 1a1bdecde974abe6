package app.groups.callbacks

import android.content.DialogInterface
import app.ui.binding.EditLayoutHolder
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment
import contacts.Group
import utils.ViewUtils

/**
 * Renames the group with the entered text and saves it off the main thread.
 */
class GroupRenameConfirm(private val editLayout: EditLayoutHolder, private val group: Group, private val fragment: GroupsFragment) : (DialogInterface) -> Unit {
    override fun invoke(p1: DialogInterface) {
        val editText = editLayout.editText
        // Blank input is ignored: the dialog closes with no change and no task.
        if (ViewUtils.textOf(editText).isNotEmpty()) {
            // A renamed copy is saved, so the list's own group keeps the old name until the
            // reload and its row is drawn again.
            val renamed = group.copy(name = ViewUtils.textOf(editText))
            ViewUtils.runAsync(GroupTaskRunner(fragment, renamed, 0))
        }
    }
}

/*
 * Sets the confirmation message and two buttons on the builder it is given. Only the positive
 * button acts on the fragment.
 */
package prompts

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment
import app.incall.ui.CallbackFunction

/**
 * Fills the prompt shown when the group's content picker asks to remove its call screen (cancel):
 * Unassign removes the group's assignment (CallbackFunction kind 3), Keep only closes.
 */
class PromptSetup(private val fragment: GroupDetailFragment, private val kind: Int) : (MaterialAlertDialogBuilder) -> Unit {
    override fun invoke(builder: MaterialAlertDialogBuilder) {
        builder.setMessage(R.string.confirm_unassign_assigned_contacts)
        // A null listener means Keep only closes the dialog.
        builder.setNeutralButton(R.string.keep, null)
        // The clicked dialog is passed on, so CallbackFunction kind 3 gets the dialog it acts for.
        builder.setPositiveButton(R.string.unassign) { dialog, _ -> CallbackFunction(fragment, 3)(dialog) }
    }
}

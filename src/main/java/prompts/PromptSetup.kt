package prompts

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment

/**
 * Fills the prompt shown when the group's content picker is dismissed without a choice: Set opens
 * the assign dialog for the group, Cancel only closes.
 */
class PromptSetup(private val fragment: GroupDetailFragment, private val kind: Int) : (MaterialAlertDialogBuilder) -> Unit {
    override fun invoke(builder: MaterialAlertDialogBuilder) {
        builder.setTitle(R.string.set_call_background)
        builder.setMessage(R.string.message_set_call_background)
        builder.setNeutralButton(R.string.cancel, null)
        builder.setPositiveButton(R.string.action_set) { _, _ -> fragment.showAssignDialog(fragment.ansView) }
    }
}

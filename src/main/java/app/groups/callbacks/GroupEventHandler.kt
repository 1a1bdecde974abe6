package app.groups.callbacks

import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment
import app.contactpicker.AssignContactContentPickerFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import prompts.PromptSetup

/**
 * Selecting contacts opens the assign dialog; dismissing the picker shows a prompt that cannot be
 * cancelled.
 */
class GroupEventHandler(private val fragment: GroupDetailFragment) : AssignContactContentPickerFragment.PickerCallback {
    override fun onResult(result: AssignContactContentPickerFragment.PickerResult) {
        when (result) {
            is AssignContactContentPickerFragment.PickerResult.PickerSelected -> fragment.showAssignDialog(fragment.ansView)
            is AssignContactContentPickerFragment.PickerResult.PickerDismissed -> {
                // Throws if the fragment is detached when the picker is dismissed.
                val context = fragment.requireContext()
                val setup = PromptSetup(fragment, 2)
                val builder = AlertDialogBuilder(context, 2132148731)
                // The user must pick one of the dialog's buttons to close it.
                builder.setCancelable(false)
                setup.invoke(builder)
                builder.create().show()
            }
        }

    }
}

package app.fragments

import app.models.CallEntry
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import biz.obretia.ctunesdialer.fragments.RecentTabFragment

// Shows a non-cancelable dialog for the captured call; its content is set up
// by NoteLayoutDialogAction.
class RecentTabCallDialogAction(
    private val fragment: RecentTabFragment,
    private val call: CallEntry
) : () -> Unit {
    override fun invoke() {
        // Skips the dialog when the fragment is detached, because requireContext() would throw
        // without an activity.
        if (fragment.activity != null) {
            val builder = AlertDialogBuilder(
                fragment.requireContext(),
                2132148731
            )
            builder.setCancelable(false)
            // Fills in the message and buttons before create(), since content added after show()
            // is not part of this dialog.
            NoteLayoutDialogAction(0, fragment, call).invoke(builder)
            builder.create().show()
        }
    }
}

/*
 * Builds the cancelable set-reminder dialog around the root view of the date and time layout. The
 * date and time holders filled by the picker listeners are the same objects passed to
 * ReminderConfirmListener. The confirm button therefore reads whatever the user picked last.
 */
package app.notes.reminder

import android.content.DialogInterface
import unnamed.DialogClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.ui.binding.ReminderDialogBinding
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity
import kotlin.jvm.internal.Ref

class ReminderDialogListener(
    private val dateTimeLayout: ReminderDialogBinding,
    private val activity: NotesActivity,
    private val selectedNewReminderDate: Ref.LongRef,
    private val selectedNewReminderTime: Ref.LongRef
) : (AlertDialogBuilder) -> Unit {
    override fun invoke(p1: AlertDialogBuilder) {
        p1.setCancelable(true)
        p1.setTitle(activity.getString(R.string.set_reminder))
        p1.setView(dateTimeLayout.root)
        // The positive button wraps the confirm listener in DialogClickListener. The negative
        // button only calls cancel on the dialog.
        p1.setPositiveButton(
            activity.getString(R.string.set),
            DialogClickListener(
                ReminderConfirmListener(
                    selectedNewReminderDate,
                    selectedNewReminderTime,
                    activity
                )
            )
        )
        p1.setNegativeButton(
            activity.getString(R.string.cancel_label),
            DialogClickListener(DialogInterface::cancel)
        )

    }
}

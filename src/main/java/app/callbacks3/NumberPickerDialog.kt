package app.callbacks3

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import P2.StartCallAction
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity

/**
 * Dialog lambda for displaying a list of contact numbers to choose from.
 *
 * @param activity The contact detail activity reference.
 * @param allNumbers The array of all contact numbers.
 * @param onStartCallIntent Callback function to initiate the call with the selected number
 */
class NumberPickerDialog(val activity: ContactDetailActivity, val allNumbers: Array<String>,
                         val onStartCallIntent: StartCallAction) : (AlertDialogBuilder) -> Unit {

    override fun invoke(dialog: AlertDialogBuilder) {
        dialog.setTitle(
            activity.getString(R.string.select_number)
        )
        // which indexes allNumbers, so the number that is called is the one shown at that
        // position.
        dialog.setItems(allNumbers) { _, which ->
            onStartCallIntent(allNumbers[which])
        }
        // Dismissing only closes the dialog, and no call is started.
        dialog.setNegativeButton(activity.getString(R.string.dismiss)) { di, _ ->
            di.dismiss()
        }
    }

}

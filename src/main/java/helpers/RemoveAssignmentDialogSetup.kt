package helpers

import app.callbacks3.DialogResultHandler
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity

/** Fills the dialog asking to remove the contact's call screen: remove takes it off, cancel closes. */
class RemoveAssignmentDialogSetup(val activity: ContactDetailActivity, val kind: Int) : (MaterialAlertDialogBuilder) -> Unit {
    override fun invoke(builder: MaterialAlertDialogBuilder) {
        builder.setMessage(activity.getString(R.string.remove) + "?")
        builder.setPositiveButton(activity.getString(R.string.remove)) { _, _ -> DialogResultHandler(activity, 0).invoke(true) }
        builder.setNegativeButton(activity.getString(R.string.cancel), null)
    }
}

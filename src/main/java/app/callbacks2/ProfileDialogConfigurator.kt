/*
 * Configures a MaterialAlertDialogBuilder with a title, a message that includes item's name, a
 * positive button and a cancel button. item only supplies the displayed name, while profile is
 * what the positive button hands to RestoreDialogHandler kind 1.
 */
package app.callbacks2

import app.background.inject.RestoreDialogHandler
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import call.settings.Profile
import com.zenvovo.phoneapp.modules.welvitro.activities.ManageProfileActivity
import unnamed.CancelActionFactory
import unnamed.DialogClickListener
import unnamed.NegativeButtons

internal class ProfileDialogConfigurator(
    private val activity: ManageProfileActivity,
    private val item: Profile,
    private val profile: Profile,
) : (AlertDialogBuilder) -> Unit {
    override fun invoke(p1: AlertDialogBuilder) {
        p1.setTitle(activity.getString(2132082735))
        p1.setMessage(
            activity.getString(
                2132082734,
                item.name,
            )
        )
        val restorePositiveButtonText =
            activity.getString(2132082733)
        // The handler gets profile, not item. A caller passing two different profiles sees one
        // named in the message and the other acted on.
        val restoreDialogClickListener =
            RestoreDialogHandler(1, activity, profile)
        p1.setPositiveButton(restorePositiveButtonText, DialogClickListener(restoreDialogClickListener, 0))
        val neutralButtonText = activity.getString(2132082979)
        NegativeButtons.attach(
            CancelActionFactory.create(neutralButtonText, "getString(...)"),
            0,
            p1,
            neutralButtonText,
        )
    }
}

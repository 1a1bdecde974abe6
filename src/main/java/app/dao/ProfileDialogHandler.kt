/*
 * Fills a dialog for one profile: the profile's name as title, the activate-profile message, an
 * edit button and a cancel button added through DialogHelper.
 */
package app.dao

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.welvitro.activities.ManageProfileActivity
import app.callbacks2.ConfirmActionHandler
import call.settings.Profile
import unnamed.DialogHelper

/** kind 1: a custom-time profile whose end time has passed is offered for editing before it can run again. */
class ProfileDialogHandler(private val activity: ManageProfileActivity, private val profile: Profile, private val kind: Int) : (MaterialAlertDialogBuilder) -> Unit {
    override fun invoke(builder: MaterialAlertDialogBuilder) {
        builder.setTitle(profile.name)
        builder.setMessage(activity.getString(R.string.profiles_activate_profile))
        // The edit button builds a ConfirmActionHandler with kind 0 for this activity and profile
        // and runs it only when tapped.
        builder.setPositiveButton(activity.getString(R.string.edit_profile)) { _, _ -> ConfirmActionHandler(0, activity, profile).invoke(Unit) }
        DialogHelper.setNegativeButton(null, 0, builder, activity.getString(R.string.cancel))
    }
}

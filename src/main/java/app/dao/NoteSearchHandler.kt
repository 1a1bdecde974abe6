/*
 * Fills a confirmation dialog builder for ManageProfileActivity. The title and the confirm button
 * use the deactivate-profile string, and the message is the profile's name. Confirming calls
 * deactivateNowSecond on the activity, and the negative button is set through DialogHelper with
 * the cancel string.
 */
package app.dao

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.welvitro.activities.ManageProfileActivity
import com.zenvovo.phoneapp.modules.welvitro.activities.deactivateNowSecond
import call.settings.Profile
import unnamed.DialogHelper

/** kind 1: the confirm dialog that deactivates the active profile of ManageProfileActivity. */
class NoteSearchHandler(private val kind: Int, private val target: Any, private val payload: Any) : (MaterialAlertDialogBuilder) -> Unit {
    override fun invoke(builder: MaterialAlertDialogBuilder) {
        val activity = target as ManageProfileActivity
        builder.setTitle(activity.getString(R.string.profiles_deactivate_profile))
        // payload must be a Profile, or the cast throws.
        builder.setMessage((payload as Profile).name)
        builder.setPositiveButton(activity.getString(R.string.profiles_deactivate_profile)) { _, _ -> deactivateNowSecond(activity) }
        DialogHelper.setNegativeButton(null, 0, builder, activity.getString(R.string.cancel))
    }
}

/*
 * Runs one of two callbacks chosen by type. With 0, it fills a dialog builder that confirms
 * deleting a profile. With any other value, it turns an authorization result into a logged-in flag
 * on the drive helper's preferences and reports that flag. target, data and input are cast in each
 * branch, so every caller must pass the types that branch expects or the cast throws.
 */
package app.callbacks2

import com.google.android.gms.auth.api.identity.AuthorizationResult

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.welvitro.activities.ManageProfileActivity
import call.settings.Profile
import unnamed.DialogClickListener
import unnamed.DialogButtons
import unnamed.CancelActionFactory as DialogTexts
import app.backup.GoogleDriveHelper

class ProfileDialogAction(
    private val type: Int,
    private val target: Any,
    private val data: Any
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (type) {
            0 -> {
                val activity = target as ManageProfileActivity
                val profile = data as Profile
                val builder = input as MaterialAlertDialogBuilder

                builder.setTitle(activity.getString(R.string.delete_profile_dialog_title))
                // The profile's name fills the message's format argument.
                builder.setMessage(activity.getString(R.string.delete_profile_message, profile.name))
                // The positive button wraps a DeleteProfileDialogListener, so confirming the
                // dialog removes the profile.
                builder.setPositiveButton(
                    activity.getString(R.string.dialog_button_delete),
                    DialogClickListener(DeleteProfileDialogListener(activity, profile), 0)
                )
                val defaultText = activity.getString(R.string.dialog_title_default)
                DialogButtons.add(DialogTexts.checked(defaultText, "getString(...)"), 0, builder, defaultText)
            }

            else -> {
                val helper = target as GoogleDriveHelper
                val onComplete = data as (Boolean, AuthorizationResult) -> Unit
                val result = input as AuthorizationResult
                // A result with no pending intent counts as success; a result that carries one
                // counts as failure here.
                val isSuccess = result.pendingIntent == null
                val prefs = helper.preferences

                // Both outcomes pass the same result to onComplete, together with the flag just
                // stored.
                if (isSuccess) {
                    prefs.setLoggedIn(true)
                    onComplete(true, result)
                } else {
                    prefs.setLoggedIn(false)
                    onComplete(false, result)
                }
            }
        }
    }
}

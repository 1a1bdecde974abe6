/*
 * Removes a profile by its id when the delete dialog's confirm callback fires, running the
 * repository call on the IO dispatcher.
 */
package app.callbacks2

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.zenvovo.phoneapp.modules.welvitro.activities.ManageProfileActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.callprofile.ProfileRepo
import call.settings.Profile

class DeleteProfileDialogListener(
    private val activity: ManageProfileActivity,
    private val profile: Profile
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        value as DialogInterface
        // The call is launched in the activity's lifecycle scope, so the removal is cancelled if
        // the activity is destroyed first.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            ProfileRepo().removeProfile(profile.id, activity)
        }
    }
}

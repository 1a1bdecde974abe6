package app.callbacks2

import androidx.lifecycle.lifecycleScope
import com.zenvovo.phoneapp.modules.welvitro.activities.EditProfileActivity
import app.callprofile.ProfileRepo
import call.settings.Profile
import utils.showSnackbarLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveProfileContinuation(
    private val profileStore: Profile,
    private val activity: EditProfileActivity
) {

    /** Saves the profile, then shows a message and finishes the activity on the main thread. */
    suspend fun saveAndFinish() {
        // This runs on the caller's coroutine; the UI work below is moved to Main because this
        // context may not be the main thread.
        ProfileRepo().addProfile(profileStore, activity, false)
        // If the activity's lifecycle is already destroyed, the scope is cancelled and neither the
        // message nor finish() runs.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.showSnackbarLong(activity.getString(2132084310))
            activity.finish()
        }
    }
}

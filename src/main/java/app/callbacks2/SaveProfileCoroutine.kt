/*
 * Saves a new profile through ProfileRepo, then shows a success toast and closes the activity on
 * the main thread. The wrapper class lets the save be passed as a coroutine block, and its scope
 * argument goes unused.
 */
package app.callbacks2

import androidx.lifecycle.lifecycleScope
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.welvitro.activities.AddProfileActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.callprofile.ProfileRepo
import call.settings.Profile
import utils.ViewUtils

suspend fun AddProfileActivity.saveProfileCoroutine(profile: Profile, activity: AddProfileActivity) {
    // The toast and finish run only after addProfile returns, so if addProfile throws, both are
    // skipped.
    ProfileRepo().addProfile(profile, activity, false)

    // Launching on Dispatchers.Main lets the UI work run even when the save itself ran on a
    // background dispatcher.
    activity.lifecycleScope.launch(Dispatchers.Main) {
        ViewUtils.showToast(activity, activity.getString(R.string.profile_save_success))
        activity.finish()
    }
}

/** The save above as a coroutine block, for launch(block = ...); the third argument is unused. */
class SaveProfileCoroutine(
    private val profile: Profile,
    private val activity: AddProfileActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        activity.saveProfileCoroutine(profile, activity)
    }
}

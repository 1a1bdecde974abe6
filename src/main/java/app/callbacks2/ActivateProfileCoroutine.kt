/*
 * Activates a stored profile by its id through a new ProfileRepo. It can be called as a suspend
 * extension or passed as the wrapper class as a coroutine block, whose scope argument goes unused.
 */
package app.callbacks2

import com.zenvovo.phoneapp.modules.welvitro.activities.ManageProfileActivity
import app.callprofile.ProfileRepo
import call.settings.Profile

/**
 * The receiver is not read; only the activity argument is passed to the repository.
 */
suspend fun ManageProfileActivity.activateProfileCoroutine(profile: Profile, activity: ManageProfileActivity) {
    ProfileRepo().activateProfile(profile.id, activity)
}

/** The activation above as a coroutine block, for launch(block = ...); the third argument is unused. */
class ActivateProfileCoroutine(
    private val profile: Profile,
    private val activity: ManageProfileActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        activity.activateProfileCoroutine(profile, activity)
    }
}

package app.callbacks2

import com.zenvovo.phoneapp.modules.welvitro.activities.ManageProfileActivity
import app.callprofile.ProfileRepo
import call.settings.Profile

/**
 * Suspends while the repository activates the profile; callers need a coroutine.
 */
suspend fun ManageProfileActivity.activateProfileCoroutine(profile: Profile, activity: ManageProfileActivity) {
    ProfileRepo().activateProfile(profile.id, activity)
}

/*
 * Deactivates a profile through ProfileRepo on a new IO-dispatcher coroutine, passing the activity
 * and true, without waiting for it.
 */
package com.zenvovo.phoneapp.modules.welvitro.activities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.callprofile.ProfileRepo

fun deactivateNowFirst(activity: ManageProfileActivity) {
    CoroutineScope(Dispatchers.IO).launch {
        val profileRepo = ProfileRepo()
        profileRepo.deactivateProfile(activity, true)
    }
}

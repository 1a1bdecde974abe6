/*
 * Does the same as deactivateNowFirst: a fresh IO-dispatcher coroutine calls
 * ProfileRepo.deactivateProfile with the activity and true, then returns at once.
 */
package com.zenvovo.phoneapp.modules.welvitro.activities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.callprofile.ProfileRepo

fun deactivateNowSecond(activity: ManageProfileActivity) {
    CoroutineScope(Dispatchers.IO).launch {
        val profileRepo = ProfileRepo()
        profileRepo.deactivateProfile(activity, true)
    }
}

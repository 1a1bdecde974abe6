/*
 * Creates a ProfileRepo and has it initialise profiles using the given context.
 */
package com.zenvovo.phoneapp.modules.welvitro.db

import android.content.Context
import app.callprofile.ProfileRepo

suspend fun initWelviTroCoroutine(context: Context) {
    val profileRepo = ProfileRepo()
    profileRepo.initProfile(context)
}

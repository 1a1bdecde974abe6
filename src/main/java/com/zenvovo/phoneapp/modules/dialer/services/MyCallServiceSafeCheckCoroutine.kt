package com.zenvovo.phoneapp.modules.dialer.services

import android.telecom.Call
import kotlinx.coroutines.withContext
import lf.X_2

/**
 * Runs the profile check inside the X_2.b coroutine context.
 */
suspend fun MyCallService.safeCheckManageCallProfile(call: Call) =
    withContext(X_2.b) { checkManageCallProfileInternal(call) }

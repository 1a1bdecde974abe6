/*
 * Runs the profile check for MyCallService on the IO dispatcher, off the caller's thread.
 */
package com.zenvovo.phoneapp.modules.dialer.services

import android.telecom.Call
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

suspend fun MyCallService.safeCheckManageCallProfile(call: Call) =
    withContext(Dispatchers.IO) { checkManageCallProfileInternal(call) }

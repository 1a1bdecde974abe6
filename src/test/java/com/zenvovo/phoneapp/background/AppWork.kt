package com.zenvovo.phoneapp.background

import android.app.Application
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import org.robolectric.Shadows.shadowOf

/**
 * Runs [request] on [app]'s WorkManager, which builds the worker through the app's workManagerConfiguration and its
 * factory map, and gives the state it finished in (or the last one seen).
 */
fun runOnAppWorkManager(app: Application, request: WorkRequest): WorkInfo.State? {
    // WorkManager is one per process and Robolectric starts a new AppClass for each test: this test's app builds its own.
    for (name in listOf("sDelegatedInstance", "sDefaultInstance"))
        WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    WorkManager.getInstance(app).enqueue(request)
    var state: WorkInfo.State? = null
    for (i in 0 until 200) {
        shadowOf(Looper.getMainLooper()).idle()
        state = WorkManager.getInstance(app).getWorkInfoById(request.id).get()?.state
        if (state?.isFinished == true) break
        Thread.sleep(50)
    }
    return state
}

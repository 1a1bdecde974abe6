package com.zenvovo.phoneapp.background

import android.os.Looper
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.callscreen.CallScreenSettingsHolder
import app.di.AppComponent
import com.zenvovo.phoneapp.AppClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioMigrationWorkTest {

    /** The start-up migration: a global call config that is already a category keeps its category and is stored with the system ringing. */
    @Test
    fun categoryConfigIsStoredWithTheSystemRinging() {
        val app = RuntimeEnvironment.getApplication() as AppClass
        val component = app.generatedComponent() as AppComponent
        CallScreenSettingsHolder.saveCallConfig(CallScreenSettingsHolder.loadCallConfig().apply {
            type = "CB_CATEGORY"; categoryName = "Nature"; ringingType = "RINGING_TYPE_AUDIO"; ringingMediaPath = "/data/tone.mp3"
        })
        component.joltPreference.get().putBoolean("audio_migration", false)
        // WorkManager is one per process and Robolectric starts a new AppClass for each test: this test's app builds its own.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance"))
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)

        val request = OneTimeWorkRequestBuilder<AudioMigrationWork>().build()
        WorkManager.getInstance(app).enqueue(request)
        var state: WorkInfo.State? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            state = WorkManager.getInstance(app).getWorkInfoById(request.id).get()?.state
            if (state?.isFinished == true) break
            Thread.sleep(50)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state)
        val stored = CallScreenSettingsHolder.loadCallConfig()
        assertEquals(listOf("CB_CATEGORY", "Nature", "RINGING_TYPE_SYSTEM", ""),
            listOf(stored.type, stored.categoryName, stored.ringingType, stored.ringingMediaPath))
    }
}

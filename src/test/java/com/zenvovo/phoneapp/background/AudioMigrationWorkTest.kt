/*
 * Robolectric test that seeds the stored call screen config, runs the audio migration worker on
 * the app's own WorkManager and reads the config back to check what the worker rewrote.
 */
package com.zenvovo.phoneapp.background

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import app.callscreen.CallScreenSettingsHolder
import app.di.AppComponent
import com.zenvovo.phoneapp.AppClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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
        // The audio_migration preference is set to false through the app's Dagger component before
        // the run.
        component.joltPreference.get().putBoolean("audio_migration", false)
        // runOnAppWorkManager builds the worker through the app's own configuration and returns
        // its final state, so SUCCEEDED means the work ran to the end.
        assertEquals(WorkInfo.State.SUCCEEDED, runOnAppWorkManager(app, OneTimeWorkRequestBuilder<AudioMigrationWork>().build()))
        val stored = CallScreenSettingsHolder.loadCallConfig()
        // Type and category survive, the audio ringing type becomes system ringing and the media
        // path is emptied.
        assertEquals(listOf("CB_CATEGORY", "Nature", "RINGING_TYPE_SYSTEM", ""),
            listOf(stored.type, stored.categoryName, stored.ringingType, stored.ringingMediaPath))
    }
}

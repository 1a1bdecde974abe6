/*
 * Starts the real AppClass under Robolectric and waits until its start-up has set
 * RemoteSource.context. It then checks remote-config defaults and the unique work queued at
 * start-up. Finally it shows that a created service gets its fields from the application
 * component's bindings.
 */
package app.di

import androidx.work.WorkManager
import com.zenvovo.phoneapp.AppClass
import com.zenvovo.phoneapp.modules.dialer.services.MyCallService
import helpers.RemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import remote.RemoteSource

/** DI job: AppClass builds its component and runs its start-up; an injected service gets the component's bindings. */
@RunWith(RobolectricTestRunner::class)
class AppComponentTest {
    @Test
    fun startupRunsAndTheCallServiceIsInjected() {
        val app = RuntimeEnvironment.getApplication() as AppClass
        // The wait has no timeout, so the test hangs if RemoteSource.context is never set to this
        // app.
        while (RemoteSource.context !== app) Thread.sleep(10)
        // The defaults xml is active (ad_after_call_frequency is 1 there), and the start-up's work is queued.
        assertEquals(1L, RemoteConfig.getFirebaseReference().getLong("ad_after_call_frequency"))
        for (name in listOf("audio_migration", "SCHEDULE_REMINDER", "refresh_widget"))
            // The work name is used as the assertion message, so a failure names the missing job.
            assertTrue(name, WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().isNotEmpty())

        val component = app.generatedComponent() as AppComponent
        // The preference is written through the component and committed before the service exists,
        // so the injected reader sees it.
        component.joltPreference.get().prefs.edit().putString("call_waiting_sound", "CALL_WAITING_BEEP_SOUND").commit()
        val service = Robolectric.buildService(MyCallService::class.java).create().get()
        assertEquals("CALL_WAITING_BEEP_SOUND", service.callWaitingSound.getCallWaitingSound())
        // assertSame shows the service receives the component's own helper instance, not a new
        // one.
        assertSame(component.contactsSyncHelper.get(), service.obretiaHelper)
        assertNotNull(service.obretiaHelper.defaultConfig)
    }
}

/*
 * Checks the trial from a fresh install. With Firebase initialised and the defaults xml loaded,
 * the first getTrialInfo creates a trial of the configured days. It schedules the TRIAL_EXPIRED
 * alarm at the trial's end and leaves the paywall off. Moving the end into the past with no
 * purchase turns the paywall on.
 */
package app.backup

import android.app.AlarmManager
import com.google.firebase.FirebaseApp
import com.zenvovo.phoneapp.R
import core.AppContextHolder
import helpers.RemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The trial: it runs the configured days with Pro open and its expiry alarm set, then, unpaid, the paywall is back. */
@RunWith(RobolectricTestRunner::class)
class TrialManagerTest {
    @Test
    fun trialRunsItsConfiguredDaysThenUnpaidProLocksAgain() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.application = app
        FirebaseApp.initializeApp(app)
        RemoteConfig.instance().setDefaultsAsync(R.xml.remote_config_defaults)

        val trial = TrialManager.getTrialInfo()
        // A minute is added before truncating to days, so the milliseconds elapsed since creation
        // don't turn 7 days into 6.
        assertEquals(7L, TimeUnit.MILLISECONDS.toDays(trial.endsOn - System.currentTimeMillis() + 60_000))
        assertFalse(TrialManager.shouldShowPaywall())
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        assertEquals(trial.endsOn, alarm.triggerAtMs)
        assertEquals("TRIAL_EXPIRED", shadowOf(alarm.operation).savedIntent.action)

        TrialManager.saveTrialInfo(trial.copy(endsOn = System.currentTimeMillis() - 1))
        assertFalse(TrialManager.hasPurchased())
        assertTrue(TrialManager.shouldShowPaywall())
    }
}

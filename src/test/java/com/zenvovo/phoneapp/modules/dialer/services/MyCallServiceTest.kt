/*
 * Covers the main call service's incoming path, profile rejection and the after-call interstitial,
 * each through the Telecom double. Every test starts from a fresh profile database. The after-call
 * test sets up the app by hand before any binding. It waits for start-up to register this
 * application, saves an expired trial and forces a high device tier. It then runs two full calls,
 * each ended through the notification's hang-up action. Only the activity started after the second
 * unbind is checked.
 */
package com.zenvovo.phoneapp.modules.dialer.services

import android.app.NotificationManager
import android.telecom.Call
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter
import com.zenvovo.phoneapp.modules.incallui.MainCallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import android.content.Intent
import app.backup.TrialManager
import core.AppContextHolder
import app.backup.DeviceTierChecker
import com.zenvovo.phoneapp.AppClass
import call.settings.Profile
import com.zenvovo.phoneapp.data.model.TrialInfo
import com.zenvovo.phoneapp.modules.dialer.activities.AfterCallAdActivity
import com.zenvovo.phoneapp.modules.incallui.NotificationBroadcastReceiver
import com.zenvovo.phoneapp.modules.welvitro.db.WelviTroDb
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyCallServiceTest {

    /** Each test has its own app and files, so the profile database singleton of an earlier test is dropped. */
    @Before
    fun freshDatabase() = WelviTroDb::class.java.getDeclaredField("instance").run { isAccessible = true; set(null, null) }

    /** Job: Telecom binds the call service and adds a ringing call: it rings and the call notification opens the call screen. */
    @Test
    fun incomingCallRingsAndOpensCallScreen() {
        val telecom = Telecom(MyCallService::class.java)
        telecom.add("c1", "5550101", Call.STATE_RINGING)

        assertEquals(InCallPresenter.InCallState.INCOMING, InCallPresenter.getInstance().inCallState)
        // Either a custom tone or the default player counts as ringing.
        assertNotNull(telecom.ringer.player ?: telecom.ringer.ringtone)
        val notification = shadowOf(telecom.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(MainCallActivity::class.java.name, shadowOf(notification.fullScreenIntent).savedIntent.component!!.className)
        telecom.unbind()
    }

    /** Job: an active call profile that rejects calls rejects the ringing call with its reply text and logs it; once the profile ended, the next caller rings. */
    @Test
    fun activeProfileRejectsAndLogsTheCall() {
        val app = RuntimeEnvironment.getApplication()
        val db = WelviTroDb.getDatabase(app)
        val end = System.currentTimeMillis() + 3_600_000
        val id = runBlocking {
            // No rejectType is set, so this profile rejects every caller.
            db.profileDao().insertProfile(Profile(name = "Meeting", action = "action_reject", rejectMessage = "In a meeting", active = true, time = end, endTime = end)).toInt()
        }
        val telecom = Telecom(MyCallService::class.java)
        telecom.add("c1", "5550101", Call.STATE_RINGING)
        // The reject is recorded with the flag true and the profile's reply text.
        assertEquals("rejectCall c1 true In a meeting", telecom.requests.last())
        // Polls up to 50 idles until the first ManagedCall row appears, returning its number and
        // action as a pair.
        val logged = (1..50).firstNotNullOfOrNull {
            telecom.idle()
            db.openHelper.readableDatabase.query("SELECT number, action FROM ManagedCall").use { c -> if (c.moveToFirst()) c.getString(0) to c.getString(1) else null }
        }
        assertEquals("5550101" to "action_reject", logged)
        telecom.update("c1", Call.STATE_DISCONNECTED)

        // Deactivating all profiles ends the rejection, so the next caller must ring with no
        // reject request.
        runBlocking { db.profileDao().deactivateAll() }
        telecom.add("c2", "5550102", Call.STATE_RINGING)
        assertFalse(telecom.requests.any { it.startsWith("rejectCall c2") })
        assertNotNull(telecom.ringer.player ?: telecom.ringer.ringtone)
        telecom.unbind()
        // The profile is deleted at the end, after unbind, because this class has no after-hook
        // that removes it.
        runBlocking { db.profileDao().deleteProfile(id) }
    }

    /** Job: after a call the user acted on, Telecom's unbind opens the after-call interstitial once the call count reaches the remote threshold; with no ad to fill it, it closes. */
    @Test
    fun interactedCallOpensAfterCallAd() {
        val app = RuntimeEnvironment.getApplication()
        // The app's start-up runs on a background thread; until it has registered this app, the trial would be saved in
        // the previous test's app and the service would find a fresh trial (no ads).
        (1..500).first { AppContextHolder.application === app || run { Thread.sleep(10); false } }
        // The trial ended a millisecond ago, so the service finds an expired trial.
        TrialManager.saveTrialInfo(TrialInfo(endsOn = System.currentTimeMillis() - 1))
        // A high-end phone: the service checks the caller before it rings (the fast mode of low-end phones shows no after-call ad).
        AppClass::class.java.getDeclaredField("deviceTier\$delegate").apply { isAccessible = true }.set(app, lazyOf(DeviceTierChecker.Tier.HIGH))
        fun callHungUpFromNotification(number: String) {
            // Each call binds a new service and unbinds it at the end.
            val telecom = Telecom(MyCallService::class.java)
            telecom.add("c1", number, Call.STATE_RINGING)
            // On a high-end phone the presenter learns of the call only after the profile and contact lookups on
            // background threads, which can take longer than Telecom's fixed wait when the JVM is busy.
            (1..100).first { InCallPresenter.getInstance().inCallState == InCallPresenter.InCallState.INCOMING || run { telecom.idle(); false } }
            telecom.update("c1", Call.STATE_ACTIVE)
            // An explicit broadcast to the notification receiver with the hang-up action; this is
            // the user's act on the call.
            app.sendBroadcast(Intent(NotificationBroadcastReceiver.ACTION_HANG_UP_ONGOING_CALL).setClass(app, NotificationBroadcastReceiver::class.java))
            telecom.idle()
            assertEquals("disconnectCall c1", telecom.requests.last())
            telecom.update("c1", Call.STATE_DISCONNECTED)
            telecom.unbind()
        }
        // The first call only counts; the second reaches the threshold of one.
        callHungUpFromNotification("5550101")
        // After one call the count is below the threshold, so no activity has started.
        assertEquals(null, shadowOf(app).nextStartedActivity)
        callHungUpFromNotification("5550102")

        val ad = shadowOf(app).nextStartedActivity
        assertEquals(AfterCallAdActivity::class.java.name, ad.component!!.className)
        Robolectric.buildActivity(AfterCallAdActivity::class.java, ad).setup().use { screen ->
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            assertTrue(screen.get().isFinishing)
        }
    }
}

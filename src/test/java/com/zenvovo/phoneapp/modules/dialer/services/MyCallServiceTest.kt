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
        assertNotNull(telecom.ringer.player ?: telecom.ringer.ringtone)
        val notification = shadowOf(telecom.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(MainCallActivity::class.java.name, shadowOf(notification.fullScreenIntent).savedIntent.component!!.className)
        telecom.unbind()
    }

    /** Job: an active call profile that rejects calls rejects the ringing call and logs it; once the profile ended, the next caller rings. */
    @Test
    fun activeProfileRejectsAndLogsTheCall() {
        val app = RuntimeEnvironment.getApplication()
        val db = WelviTroDb.getDatabase(app)
        val end = System.currentTimeMillis() + 3_600_000
        val id = runBlocking {
            db.profileDao().insertProfile(Profile(name = "Meeting", action = "action_reject", rejectMessage = "In a meeting", active = true, time = end, endTime = end)).toInt()
        }
        val telecom = Telecom(MyCallService::class.java)
        telecom.add("c1", "5550101", Call.STATE_RINGING)
        assertTrue(telecom.requests.last(), telecom.requests.last().startsWith("rejectCall c1"))
        val logged = (1..50).firstNotNullOfOrNull {
            telecom.idle()
            db.openHelper.readableDatabase.query("SELECT number, action FROM ManagedCall").use { c -> if (c.moveToFirst()) c.getString(0) to c.getString(1) else null }
        }
        assertEquals("5550101" to "action_reject", logged)
        telecom.update("c1", Call.STATE_DISCONNECTED)

        runBlocking { db.profileDao().deactivateAll() }
        telecom.add("c2", "5550102", Call.STATE_RINGING)
        assertFalse(telecom.requests.any { it.startsWith("rejectCall c2") })
        assertNotNull(telecom.ringer.player ?: telecom.ringer.ringtone)
        telecom.unbind()
        runBlocking { db.profileDao().deleteProfile(id) }
    }

}

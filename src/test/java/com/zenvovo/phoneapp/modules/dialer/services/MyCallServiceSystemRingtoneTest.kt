/*
 * Runs the system-ringtone variant of the call service through the Telecom double. It covers an
 * incoming call from a saved contact, the floating bubble once that call is answered, and an
 * unknown caller rejected under a profile. The profile database singleton is reset before the test
 * and the inserted profile removed after it, because both outlive a single test. The contact and
 * the profile are in place before the service binds. The first call is disconnected and its screen
 * closed before the second caller arrives. The call log is polled until both rows are present.
 */
package com.zenvovo.phoneapp.modules.dialer.services

import android.Manifest
import android.app.NotificationManager
import android.provider.ContactsContract
import android.telecom.Call
import app.contacts.Phonebook
import call.settings.Profile
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter
import com.zenvovo.phoneapp.modules.incallui.MainCallActivity
import com.zenvovo.phoneapp.modules.welvitro.db.WelviTroDb
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import android.telecom.CallAudioState
import android.view.View
import android.view.WindowManager
import androidx.preference.PreferenceManager
import com.zenvovo.phoneapp.R
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyCallServiceSystemRingtoneTest {

    /** Each test has its own app and files, so the profile database singleton of an earlier test is dropped. */
    @Before
    fun freshDatabase() = WelviTroDb::class.java.getDeclaredField("instance").run { isAccessible = true; set(null, null) }

    /**
     * Stays 0 until the test inserts a profile; the after-hook deletes by whatever id it holds.
     */
    private var profileId = 0

    /** The profile goes with the test, so later calls are not screened by it. */
    @After
    fun dropProfile() = runBlocking { WelviTroDb.getDatabase(RuntimeEnvironment.getApplication()).profileDao().deleteProfile(profileId) }

    /**
     * Job: Telecom binds the system-ringtone variant (disabled in the manifest, bound as Telecom binds the enabled one)
     * and adds a ringing call: the call screen's notification comes up and the app plays no ringtone of its own; once
     * answered, leaving the call screen puts the floating bubble up (its mute asks Telecom to mute, back to the call
     * brings the call screen up, end call hangs up); under a profile
     * rejecting unknown callers, a saved contact still rings and an unknown number is rejected with the profile's
     * message and logged.
     */
    @Test
    fun variantTakesCallsAndRejectsUnknownCallers() {
        val app = RuntimeEnvironment.getApplication()
        Phonebook.reset()
        Phonebook.contact(1, "Alice", numbers = listOf("555-0101"))
        Robolectric.setupContentProvider(Phonebook::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val db = WelviTroDb.getDatabase(app)
        val end = System.currentTimeMillis() + 3_600_000
        profileId = runBlocking {
            // rejectType action_reject_unknown limits rejection to numbers missing from the phone
            // book, so Alice's call must get through.
            db.profileDao().insertProfile(Profile(name = "Work", action = "action_reject", rejectType = "action_reject_unknown",
                rejectMessage = "At work", active = true, time = end, endTime = end)).toInt()
        }
        val telecom = Telecom(MyCallServiceSystemRingtone::class.java)

        telecom.add("c1", "555-0101", Call.STATE_RINGING)
        // The presenter is INCOMING, and the single notification's full-screen intent opens the
        // call screen.
        assertEquals(InCallPresenter.InCallState.INCOMING, InCallPresenter.getInstance().inCallState)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(MainCallActivity::class.java.name, shadowOf(notification.fullScreenIntent).savedIntent.component!!.className)
        // With this variant the ringer service holds neither a player nor a tone, since the system
        // plays the ringtone.
        assertNull(telecom.ringer.player ?: telecom.ringer.ringtone)
        assertFalse(telecom.requests.any { it.startsWith("rejectCall") })
        // Answered, the call goes on behind other apps in the floating bubble.
        ShadowSettings.setCanDrawOverlays(true)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("call_bubble", true).commit()
        telecom.audio(CallAudioState.ROUTE_EARPIECE)
        telecom.update("c1", Call.STATE_ACTIVE)
        // The screen is built from the presenter's own in-call intent, since this test never reads
        // the service's started activity.
        val screen = Robolectric.buildActivity(MainCallActivity::class.java, InCallPresenter.getInstance().getInCallIntent(false, false)).setup()
        screen.pause()
        val bubble = (telecom.service as MyCallServiceSystemRingtone).callCircleView!!
        assertTrue(Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views.contains(bubble))
        // In this test the bubble's mute control has the id btn_mute; its click is recorded as
        // "mute true".
        bubble.findViewById<View>(R.id.btn_mute).performClick()
        assertEquals("mute true", telecom.requests.last())
        shadowOf(app).clearNextStartedActivities()
        bubble.findViewById<View>(R.id.call_circle_back).performClick()
        assertEquals(MainCallActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The end button only asks Telecom to disconnect; the call stays active until the update
        // below reports DISCONNECTED.
        bubble.findViewById<View>(R.id.call_circle_end).performClick()
        assertEquals("disconnectCall c1", telecom.requests.last())
        screen.resume()
        // After the screen resumes, the bubble is expected to have no parent, meaning it was taken
        // off the window manager.
        assertNull(bubble.parent)
        telecom.update("c1", Call.STATE_DISCONNECTED)
        screen.close()

        telecom.add("c2", "555-0199", Call.STATE_RINGING)
        // The recorded reject carries true and the profile's message "At work".
        assertEquals("rejectCall c2 true At work", telecom.requests.last())
        // Polls up to 50 idles until ManagedCall holds exactly two rows, read in id order; the
        // saved contact's call is logged as well as the rejected one.
        val logged = (1..50).firstNotNullOfOrNull {
            telecom.idle()
            db.openHelper.readableDatabase.query("SELECT number FROM ManagedCall ORDER BY id").use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList().takeIf { it.size == 2 }
            }
        }
        assertEquals(listOf("555-0101", "555-0199"), logged)
        telecom.unbind()
    }
}

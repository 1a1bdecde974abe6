/*
 * Drives the profile alarm receiver end to end under Robolectric. Profiles are added through the
 * repository, which schedules pending intents aimed at the receiver; the test fires those intents
 * or sends broadcasts, then reads the database, the scheduled alarms and the posted notifications.
 * Checks poll with the main looper idled instead of asserting at once, so work the receiver
 * finishes later is still seen. The database singleton is reset before each test, and the alarm
 * helpers filter the shadow alarm manager's scheduled list down to this receiver.
 */
package com.zenvovo.phoneapp.modules.welvitro.receiver

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.text.format.DateFormat
import app.callprofile.ProfileRepo
import call.settings.Profile
import com.zenvovo.phoneapp.modules.welvitro.db.WelviTroDb
import constants.ApiConstants
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CallActionReceiverTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read takes a fresh shadow of the service and sees alarms set or cancelled
     * since the last read.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /** Each test has its own app and files, so the database singleton of an earlier test is dropped. */
    @Before
    fun freshDatabase() = WelviTroDb::class.java.getDeclaredField("instance").run { isAccessible = true; set(null, null) }

    /**
     * Polls for up to five seconds, idling the main looper between tries so posted work runs, then
     * asserts once more so a timeout fails the test.
     */
    private fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!what() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertTrue(what())
    }

    /**
     * Reads the row straight from the database; the !! makes a missing profile fail the test.
     */
    private fun profile(id: Int) = runBlocking { WelviTroDb.getDatabase(app).profileDao().getProfileById(id)!! }

    /**
     * Only alarms whose pending intent targets CallActionReceiver count, so other alarms the app
     * schedules are ignored.
     */
    private fun profileAlarms() = alarms.scheduledAlarms.filter { shadowOf(it.operation).savedIntent.component?.className == CallActionReceiver::class.java.name }

    /**
     * single fails on zero or several matches, so every lookup also proves no duplicate alarm of
     * that action was left behind.
     */
    private fun alarm(action: String) = profileAlarms().single { shadowOf(it.operation).savedIntent.action == action }

    /** Job: a weekly profile's start alarm switches it on, its end alarm off and re-arms both a day later; boot re-arms them; an alarm for a deleted profile does nothing. */
    @Test
    fun alarmsSwitchWeeklyProfileOnAndOffAndBootRearmsThem() {
        val now = System.currentTimeMillis()
        // Today's weekday name, so the repeating profile is due on whatever day the test runs;
        // Sunday is a second day on its list.
        val today = DateFormat.format("EEEE", Date()).toString()
        // Started a minute ago and ends in an hour, so the profile is due right now.
        val gym = Profile(name = "Gym", action = "action_reject", rejectType = "action_reject_all", timeType = "time_repeating",
            days = JSONArray(listOf(today, "Sunday")).toString(), startTime = now - 60_000, endTime = now + 3_600_000, time = now + 3_600_000)
        // Adding through the repository, not the DAO, is what schedules the alarms; the returned
        // id names the profile in later broadcasts.
        val id = runBlocking { ProfileRepo().addProfile(gym, app, false) }.toInt()
        // A fixed-time profile; since the start alarm below is still single, it adds no start
        // alarm of its own.
        runBlocking { ProfileRepo().addProfile(Profile(name = "Work", timeType = "time_fixed", minutes = 60, action = "action_reject"), app, false) }
        // The start alarm is set at the stored start time, a minute in the past, not moved on to
        // the next day.
        assertEquals(now - 60_000, alarm(ApiConstants.ACTION_PROFILE_ALARM).triggerAtTime)

        // A start broadcast naming id 999, which no profile has; it must switch nothing on and add
        // no alarm, as the single lookups after it would show.
        app.sendBroadcast(Intent(ApiConstants.ACTION_PROFILE_ALARM).setClass(app, CallActionReceiver::class.java).putExtra("profile_id", 999L))
        // Fires the real start alarm's pending intent, as the alarm manager would at its time.
        alarm(ApiConstants.ACTION_PROFILE_ALARM).operation!!.send()
        waitFor { profile(id).active }
        waitFor { notifications.allNotifications.isNotEmpty() }
        // Switching Gym on leaves the fixed-time Work profile inactive.
        assertFalse(runBlocking { WelviTroDb.getDatabase(app).profileDao().getAllProfiles() }.single { it.name == "Work" }.active)

        // The ringing-action alarm is the end alarm: firing it switches the profile off.
        alarm(ApiConstants.ACTION_PROFILE_RINGING).operation!!.send()
        waitFor { !profile(id).active }
        // Both alarms move on by exactly one day, 86,400,000 ms: the start to now − 60,000 +
        // 86,400,000 and the end to now + 3,600,000 + 86,400,000.
        waitFor { alarm(ApiConstants.ACTION_PROFILE_ALARM).triggerAtTime == now - 60_000 + 86_400_000 }
        waitFor { alarm(ApiConstants.ACTION_PROFILE_RINGING).triggerAtTime == now + 3_600_000 + 86_400_000 }
        waitFor { notifications.allNotifications.isEmpty() }

        // Clears every profile alarm so the boot broadcast alone has to recreate them.
        profileAlarms().forEach { app.getSystemService(AlarmManager::class.java).cancel(it.operation) }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, CallActionReceiver::class.java))
        // Boot restores exactly two alarms, Gym's start and end.
        waitFor { profileAlarms().size == 2 }
        // After boot the start sits at its stored time again, a minute back, as when the profile
        // was first added.
        assertEquals(now - 60_000, alarm(ApiConstants.ACTION_PROFILE_ALARM).triggerAtTime)

        // A profile whose times lie days back is re-armed for its next time, not for one already past.
        profileAlarms().forEach { app.getSystemService(AlarmManager::class.java).cancel(it.operation) }
        // Start two days and a minute back: stepping a day at a time, start + 2 days is still a
        // minute in the past, so the next start is start + 3 days.
        val start = now - 2 * 86_400_000 - 60_000
        val old = runBlocking { ProfileRepo().addProfile(gym.copy(id = 0, name = "Old", startTime = start, endTime = start + 3_600_000), app, false) }
        // An end broadcast for the old profile, whose re-arming the check below reads.
        app.sendBroadcast(Intent(ApiConstants.ACTION_PROFILE_RINGING).setClass(app, CallActionReceiver::class.java).putExtra("profile_id", old))
        // Expects start + 3 × 86,400,000, the first start after now.
        waitFor { alarm(ApiConstants.ACTION_PROFILE_ALARM).triggerAtTime == start + 3 * 86_400_000 }
    }
}

/*
 * Checks the alarms behind note reminders and the trial end, read from Robolectric's shadow
 * AlarmManager. scheduleReminders sets one alarm per note that is in the future and not yet
 * notified. Constants.scheduleExpiry sets one alarm at the given time, with an intent aimed at the
 * alarm receiver.
 */
package app.backup

import android.app.AlarmManager
import android.content.Context
import app.contacts.JoltNotes
import constants.Constants
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReminderSchedulerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    /**
     * Builds a note with an id, a reminder time and a notified flag; the other fields keep their
     * defaults.
     */
    private fun note(id: Long, at: Long, notified: Boolean = false) =
        JoltNotes().apply { this.id = id; reminderTimeMillis = at; this.notified = notified }

    @Test
    fun onlyUpcomingRemindersNotYetShownGetAnAlarm() {
        val soon = System.currentTimeMillis() + 60_000
        ReminderScheduler(context).scheduleReminders(
            listOf(note(1, soon), note(2, System.currentTimeMillis() - 60_000), note(3, soon, notified = true)))
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(soon, alarm.triggerAtTime)
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals("NOTES_REMIND_NOW", intent.action)
        // The note id travels as a long extra. The -1 default would show up if the extra were
        // absent.
        assertEquals(1L, intent.getLongExtra("NOTES_ID", -1))
    }

    @Test
    fun trialExpiryAlarmGoesToTheAlarmReceiver() {
        val end = System.currentTimeMillis() + 86_400_000
        Constants.scheduleExpiry(end, context, "TRIAL_EXPIRED")
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(end, alarm.triggerAtTime)
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals("TRIAL_EXPIRED", intent.action)
        assertEquals("com.zenvovo.phoneapp.background.AlarmReceiver", intent.component?.className)
    }
}

/*
 * For each note, builds a broadcast PendingIntent whose request code is the note id, then either
 * cancels it or arms it for the reminder time. FLAG_UPDATE_CURRENT matches the same action, class
 * and request code, so rescheduling a note replaces its earlier alarm instead of adding a second
 * one.
 */
package app.backup

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.contacts.JoltNotes
import helpers.RemoteConfig

// Arms one alarm per note reminder; AlarmReceiver shows the note on "NOTES_REMIND_NOW".
class ReminderScheduler(private val context: Context) {
    fun scheduleReminders(notes: List<JoltNotes>) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        for (note in notes) {
            val intent = Intent().setClassName(context, "com.zenvovo.phoneapp.background.AlarmReceiver")
                .setAction("NOTES_REMIND_NOW").putExtra("NOTES_ID", note.id)
            // Converting the Long id with toInt keeps only its low 32 bits, so ids that differ
            // only above those bits share one alarm.
            val pendingIntent = PendingIntent.getBroadcast(
                context, note.id.toInt(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // Past and already shown reminders are not armed again.
            if (!note.hasReminder() || note.notified || note.reminderTimeMillis < System.currentTimeMillis()) {
                alarmManager.cancel(pendingIntent)
            } else if (RemoteConfig.canScheduleExactAlarms2(context)) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, note.reminderTimeMillis, pendingIntent)
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, note.reminderTimeMillis, pendingIntent)
            }
        }
    }
}

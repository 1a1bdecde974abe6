package app.backup

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.contacts.JoltNotes

/**
 * Sets the note reminders' alarms: each note with a reminder still to come and not yet shown gets
 * an alarm that sends "NOTES_REMIND_NOW" with its id ("NOTES_ID") to AlarmReceiver at its time.
 */
class ReminderScheduler(val context: Context) {

    fun scheduleReminders(notes: List<JoltNotes>) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val now = System.currentTimeMillis()
        for (note in notes) {
            if (note.notified || note.reminderTimeMillis <= now) continue
            val intent = Intent("NOTES_REMIND_NOW")
                .setClassName(context, "com.zenvovo.phoneapp.background.AlarmReceiver")
                .putExtra("NOTES_ID", note.id)
            val pending = PendingIntent.getBroadcast(context, note.id.toInt(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            // Without the exact-alarm permission the reminder may come a little late.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, note.reminderTimeMillis, pending)
            } else {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, note.reminderTimeMillis, pending)
            }
        }
    }
}

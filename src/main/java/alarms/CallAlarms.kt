package alarms

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import constants.ApiConstants

/**
 * Call profile alarms: at the start and end time of a profile, CallActionReceiver gets
 * ACTION_PROFILE_ALARM or ACTION_PROFILE_RINGING with the profile id as the "profile_id" extra.
 */
object CallAlarms {
    fun scheduleStart(context: Context, time: Long, profileId: Number) =
        schedule(context, time, profileId.toLong(), ApiConstants.ACTION_PROFILE_ALARM)

    fun scheduleEnd(context: Context, time: Long?, profileId: Number) {
        if (time != null) schedule(context, time, profileId.toLong(), ApiConstants.ACTION_PROFILE_RINGING)
    }

    private fun schedule(context: Context, time: Long, profileId: Long, action: String) {
        val intent = Intent(action).setClassName(context, "com.zenvovo.phoneapp.modules.welvitro.receiver.CallActionReceiver")
            .putExtra("profile_id", profileId)
        // One pending intent per profile and action, so a new time replaces the earlier alarm.
        val pending = PendingIntent.getBroadcast(
            context, (profileId * 2 + if (action == ApiConstants.ACTION_PROFILE_ALARM) 0 else 1).toInt(), intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).set(AlarmManager.RTC_WAKEUP, time, pending)
    }
}

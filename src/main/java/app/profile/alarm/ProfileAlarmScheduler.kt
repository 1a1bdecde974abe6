/*
 * Schedules a profile's automatic start and cancel as broadcast alarms to CallActionReceiver. Each
 * function first cancels any alarm already held under its action. It then builds a new
 * PendingIntent carrying profile_id and sets it for the given epoch-millisecond time with
 * RTC_WAKEUP. The alarm is exact and allowed while idle when ctx.canScheduleExactAlarms() is true,
 * and inexact otherwise. Start alarms and cancel alarms are keyed by different action constants.
 */
package app.profile.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import constants.ApiConstants
import app.helpers.canScheduleExactAlarms
import app.helpers.formatDateTime
import app.helpers.getAlarmManager
import utils.logInfo
import com.zenvovo.phoneapp.modules.welvitro.receiver.CallActionReceiver
import java.util.Calendar

fun scheduleProfileStart(ctx: Context, startTime: Long, profileId: Long) {
    val cal = Calendar.getInstance()
    cal.timeInMillis = startTime

    // SPECIFICALLY CANCEL START ALARM
    val stopIntent = Intent(ctx, CallActionReceiver::class.java).apply {
        action = ApiConstants.PROFILE_START_ACTION
        putExtra("profile_id", profileId)
    }

    // The request code is the action's hashCode, and PendingIntent matching ignores extras, so
    // this matches the start alarm for any profileId. At most one start alarm is pending:
    // scheduling profile 7 after profile 3 drops profile 3's start.
    val stopPendingIntent = PendingIntent.getBroadcast(
        ctx,
        ApiConstants.PROFILE_START_ACTION.hashCode(),
        stopIntent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    val stopAlarmManager = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    stopAlarmManager.cancel(stopPendingIntent)
    // Cancelling the token as well as the alarm makes the getBroadcast below create a fresh
    // PendingIntent instead of reusing the old one.
    stopPendingIntent.cancel()

    val intent = Intent(ctx, CallActionReceiver::class.java).apply {
        action = ApiConstants.PROFILE_START_ACTION
        putExtra("profile_id", profileId)
    }
    val pendingIntent = PendingIntent.getBroadcast(
        ctx,
        ApiConstants.PROFILE_START_ACTION.hashCode(),
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    // Without exact scheduling, set() lets the system delay delivery. A time that has already
    // passed makes the alarm fire right away.
    if (ctx.canScheduleExactAlarms()){
        ctx.getAlarmManager().setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            cal.timeInMillis,
            pendingIntent
        )
    } else {
        ctx.getAlarmManager().set(
            AlarmManager.RTC_WAKEUP,
            cal.timeInMillis,
            pendingIntent
        )
    }
    logInfo("Will start profile automatically at - ${ctx.formatDateTime(cal.timeInMillis)}")
}

/**
 * Follows the same cancel-then-set steps as scheduleProfileStart, keyed by PROFILE_CANCEL_ACTION.
 * A new call replaces the pending cancel alarm for whichever profile set it.
 */
fun scheduleProfileCancel(ctx: Context, stopTime: Long, profileId: Long) {
    val cal = Calendar.getInstance()
    cal.timeInMillis = stopTime

    // SPECIFICALLY CANCEL STOP ALARM
    val stopIntent = Intent(ctx, CallActionReceiver::class.java).apply {
        action = ApiConstants.PROFILE_CANCEL_ACTION
        putExtra("profile_id", profileId)
    }

    val stopPendingIntent = PendingIntent.getBroadcast(
        ctx,
        ApiConstants.PROFILE_CANCEL_ACTION.hashCode(),
        stopIntent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    val stopAlarmManager = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    stopAlarmManager.cancel(stopPendingIntent)
    stopPendingIntent.cancel()

    val intent = Intent(ctx, CallActionReceiver::class.java).apply {
        action = ApiConstants.PROFILE_CANCEL_ACTION
        putExtra("profile_id", profileId)
    }

    val pendingIntent = PendingIntent.getBroadcast(
        ctx,
        ApiConstants.PROFILE_CANCEL_ACTION.hashCode(),
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    if (ctx.canScheduleExactAlarms()){
        ctx.getAlarmManager().setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            cal.timeInMillis,
            pendingIntent
        )
    } else {
        ctx.getAlarmManager().set(
            AlarmManager.RTC_WAKEUP,
            cal.timeInMillis,
            pendingIntent
        )
    }
    logInfo("Will cancel profile at - ${ctx.formatDateTime(cal.timeInMillis)}")
}

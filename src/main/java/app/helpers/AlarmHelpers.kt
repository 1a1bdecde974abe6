/*
 * Context extensions: the alarm service cast to AlarmManager, plus forwards of the exact-alarm
 * check and date-time formatting to RemoteConfig.
 */
package app.helpers

import android.app.AlarmManager
import android.content.Context
import helpers.RemoteConfig

/**
 * The cast assumes the service is present.
 */
fun Context.getAlarmManager(): AlarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager

/** Exact alarms need no permission before Android 12. */
fun Context.canScheduleExactAlarms(): Boolean = RemoteConfig.canScheduleExactAlarms2(this)

fun Context.formatDateTime(millis: Long): String = RemoteConfig.formatDateTime(this, millis)

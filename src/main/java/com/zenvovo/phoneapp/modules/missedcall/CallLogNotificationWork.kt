/*
 * A background job that builds and posts one notification from its input data, and fails when no
 * number is given. The channel is created on every run on Android O and later; creating a channel
 * that already exists changes nothing. The notification id is the number's hash, so a later
 * notification for the same number replaces the earlier one.
 */
package com.zenvovo.phoneapp.modules.missedcall

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenvovo.phoneapp.R

/**
 * Posts the call-log notification for the call described by the input data (DhunUtil.enqueueCallLogWork):
 * the caller's "name" when known, else the "number".
 */
class CallLogNotificationWork(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val number = inputData.getString("number") ?: return Result.failure()
        // An empty name counts as missing, so the title falls back to the number.
        val title = inputData.getString("name")?.takeIf { it.isNotEmpty() } ?: number
        val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT))
        }
        val notification = NotificationCompat.Builder(applicationContext, CHANNEL)
            .setSmallIcon(R.drawable.call_missed_incoming_icon)
            .setContentTitle(title)
            .setContentText(number)
            .setAutoCancel(true)
            .build()
        manager.notify(number.hashCode(), notification)
        return Result.success()
    }

    companion object {
        const val CHANNEL = "call_log"
    }
}

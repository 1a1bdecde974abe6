/*
 * A started service that handles one intent for each start and then stops itself. The number extra
 * is read for every action but used only by call back and send message. Both go through open,
 * which marks the missed calls read before starting the activity. Any other action only stops the
 * service.
 */
package com.zenvovo.phoneapp.modules.missedcall

import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import app.missedcall.MissedCallNotifier

/**
 * Runs the missed-call notification's intents: dismissing it marks the new missed calls read,
 * its buttons call the number back or open a message to it (both also mark the calls read).
 */
class CallLogNotificationsService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val number = intent?.getStringExtra(EXTRA_MISSED_CALL_NUMBER)
        when (intent?.action) {
            ACTION_MARK_NEW_MISSED_CALLS_AS_OLD -> MissedCallNotifier.getInstance(applicationContext).markMissedCallsAsRead()
            // ACTION_CALL places the call right away instead of showing the dialer.
            ACTION_CALL_BACK_FROM_MISSED_CALL_NOTIFICATION -> open(Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null)))
            ACTION_SEND_SMS_FROM_MISSED_CALL_NOTIFICATION -> open(Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", number, null)))
        }
        // stopSelf with the start id stops the service only when no newer start has arrived, so
        // overlapping intents are all handled.
        stopSelf(startId)
        // The service is not restarted if its process dies.
        return START_NOT_STICKY
    }

    private fun open(intent: Intent) {
        MissedCallNotifier.getInstance(applicationContext).markMissedCallsAsRead()
        // An activity started from a service context needs NEW_TASK.
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        const val ACTION_MARK_NEW_MISSED_CALLS_AS_OLD = "com.android.dialer.calllog.ACTION_MARK_NEW_MISSED_CALLS_AS_OLD"
        const val ACTION_CALL_BACK_FROM_MISSED_CALL_NOTIFICATION = "com.android.dialer.calllog.CALL_BACK_FROM_MISSED_CALL_NOTIFICATION"
        const val ACTION_SEND_SMS_FROM_MISSED_CALL_NOTIFICATION = "com.android.dialer.calllog.SEND_SMS_FROM_MISSED_CALL_NOTIFICATION"
        const val EXTRA_MISSED_CALL_NUMBER = "MISSED_CALL_NUMBER"
    }
}

/*
 * Robolectric tests for the call notification that the call service posts, read through the shadow
 * NotificationManager. The first test sends the notification's pending intents in turn and reads
 * the Telecom helper's last recorded request after each one. The second checks that a ringing call
 * with no number still gets a notification with a large icon. Each test disconnects its call and
 * unbinds the helper at the end.
 */
package com.zenvovo.phoneapp.modules.incallui

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.telecom.Call
import android.telecom.CallAudioState
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.services.MyCallService
import com.zenvovo.phoneapp.modules.dialer.services.Telecom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InCallNotifierTest {

    /** Job: the call notification answers the ringing call, then its buttons mute, turn the speaker on and hang up. */
    @Test
    fun notificationButtonsDriveTheCall() {
        val telecom = Telecom(MyCallService::class.java)
        // Starting on the earpiece gives the speaker action a route to change to, recorded as
        // setAudioRoute with ROUTE_SPEAKER (8).
        telecom.audio(CallAudioState.ROUTE_EARPIECE)
        telecom.add("c1", "5550101", Call.STATE_RINGING)
        val manager = shadowOf(telecom.app.getSystemService(NotificationManager::class.java))
        fun notification() = manager.allNotifications.single()
        // Sends the intent, idles so the handler runs, and returns the request that reached
        // Telecom; !! fails the test if the intent is missing.
        fun send(intent: PendingIntent?): String { intent!!.send(); telecom.idle(); return telecom.requests.last() }
        // Actions are matched by title prefix, so a title that adds text after the string resource
        // still matches.
        fun action(label: Int) = notification().actions.first { it.title.startsWith(telecom.app.getString(label)) }.actionIntent

        assertEquals("5550101", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // The answer intent is read from the notification's extras, not its action list; the
        // trailing 0 is the audio-only video state.
        assertEquals("answerCall c1 0", send(notification().extras.getParcelable(Notification.EXTRA_ANSWER_INTENT, PendingIntent::class.java)))
        telecom.update("c1", Call.STATE_ACTIVE)
        assertEquals("mute true", send(action(R.string.call_notification_mute)))
        assertEquals("setAudioRoute 8 null", send(action(R.string.call_notification_speaker)))
        assertEquals("disconnectCall c1", send(notification().extras.getParcelable(Notification.EXTRA_HANG_UP_INTENT, PendingIntent::class.java)))
        telecom.update("c1", Call.STATE_DISCONNECTED)
        // Once the call disconnects, the notification is removed and none are left.
        assertEquals(0, manager.allNotifications.size)
        telecom.unbind()
    }

    /** A withheld caller (no number, no name) gets the ringing notification too, with its drawn avatar. */
    @Test
    fun withheldCallerGetsTheNotification() {
        val telecom = Telecom(MyCallService::class.java)
        // A null number gives a caller that has withheld it.
        telecom.add("w1", null, Call.STATE_RINGING)
        val manager = shadowOf(telecom.app.getSystemService(NotificationManager::class.java))
        // The avatar is drawn once the caller's lookup is done.
        repeat(50) { if (manager.allNotifications.singleOrNull()?.getLargeIcon() == null) telecom.idle() }
        assertNotNull(manager.allNotifications.single().getLargeIcon())
        telecom.update("w1", Call.STATE_DISCONNECTED)
        telecom.unbind()
    }
}

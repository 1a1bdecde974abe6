/*
 * Drives MyCallService through the Telecom stub, with the call log and contacts served by
 * CallLogBook and Phonebook. The notifier singleton is cleared and both stores are reset and
 * seeded first. Then the test checks that the summary and child notifications follow a missed call
 * but not an answered one. Each notification's delete or action intent is replayed into
 * CallLogNotificationsService to check its effect on the call log and on started activities.
 */
package app.missedcall

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.provider.CallLog
import android.provider.ContactsContract
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.DisconnectCause
import app.calllog.CallLogBook
import app.contacts.Phonebook
import com.zenvovo.phoneapp.modules.dialer.services.MyCallService
import com.zenvovo.phoneapp.modules.dialer.services.Telecom
import com.zenvovo.phoneapp.modules.missedcall.CallLogNotificationsService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MissedCallNotifierTest {

    /**
     * Job: a ringing call that ends unanswered posts the missed-call notification with the caller (an answered call
     * posts none); dismissing it marks the missed calls in the call log read and clears it, its call-back button calls.
     */
    @Test
    fun unansweredCallShowsMissedCallNotificationThatMarksCallsRead() {
        // Clears the singleton so state from other tests cannot leak into this one.
        MissedCallNotifier.instance = null
        CallLogBook.reset()
        // The log starts with one missed call from 555-0200 and one incoming call from 555-0300.
        CallLogBook.call("555-0200", CallLog.Calls.MISSED_TYPE, 60)
        CallLogBook.call("555-0300", CallLog.Calls.INCOMING_TYPE, 30)
        Phonebook.reset()
        // Alice's saved number lets her missed call show her name instead of the number.
        Phonebook.contact(1, "Alice", numbers = listOf("555-0101"))
        val telecom = Telecom(MyCallService::class.java)
        shadowOf(telecom.app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE)
        Robolectric.setupContentProvider(CallLogBook::class.java, CallLog.AUTHORITY)
        Robolectric.setupContentProvider(Phonebook::class.java, ContactsContract.AUTHORITY)
        val manager = telecom.app.getSystemService(NotificationManager::class.java)
        // Only notifications tagged "MissedCallNotifier" count.
        fun missed() = manager.activeNotifications.filter { it.tag == "MissedCallNotifier" }
        telecom.audio(CallAudioState.ROUTE_EARPIECE)

        // An answered call that the caller ends is not missed.
        telecom.add("c0", "555-0300", Call.STATE_RINGING)
        telecom.update("c0", Call.STATE_ACTIVE)
        telecom.update("c0", Call.STATE_DISCONNECTED)
        assertEquals(0, missed().size)

        telecom.add("c1", "555-0101", Call.STATE_RINGING)
        // The log row for the new missed call is added before the disconnect, so the summary
        // counts two missed entries: 555-0200 and 555-0101.
        CallLogBook.call("555-0101", CallLog.Calls.MISSED_TYPE, 0)
        telecom.update("c1", Call.STATE_DISCONNECTED, cause = DisconnectCause.MISSED)
        // The summary is the notification with id 1, and the per-call notifications have other
        // ids.
        val summary = missed().single { it.id == 1 }.notification
        assertEquals("2 missed calls", summary.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The per-call notifications are ordered newest first. The saved caller appears by name,
        // and the unsaved one by number.
        assertEquals(listOf("Alice", "555-0200"), missed().filter { it.id != 1 }.sortedByDescending { it.notification.`when` }
            .map { it.notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString() })

        // Builds the service with the replayed intent and delivers one start command to it.
        fun run(intent: Intent) = Robolectric.buildService(CallLogNotificationsService::class.java, intent).create().startCommand(0, 1)
        // Dismissing marks the missed calls (not the answered one) read and clears the summary.
        run(shadowOf(summary.deleteIntent).savedIntent)
        // Polls up to 100 times at 20 ms each while the summary still exists or the first log row
        // is still new.
        repeat(100) { if (missed().any { it.id == 1 } || CallLogBook.calls[0][CallLog.Calls.NEW] != 0) { Thread.sleep(20); ShadowLooper.idleMainLooper() } }
        assertEquals(0, missed().count { it.id == 1 })
        assertEquals(listOf("555-0200" to 0, "555-0300" to 1, "555-0101" to 0),
            CallLogBook.calls.map { it[CallLog.Calls.NUMBER] to (it[CallLog.Calls.NEW] as Number).toInt() })
        // IS_READ becomes 1 only for the two missed rows, and the answered call stays unread.
        assertEquals(listOf(1, 0, 1), CallLogBook.calls.map { (it[CallLog.Calls.IS_READ] as Number).toInt() })

        // Call back from the newest call's button.
        val child = missed().filter { it.id != 1 }.maxBy { it.notification.`when` }.notification
        run(shadowOf(child.actions.first().actionIntent).savedIntent)
        assertEquals("tel:555-0101", shadowOf(telecom.app).nextStartedActivity.dataString)
        // The older call's button calls its own caller back.
        val older = missed().filter { it.id != 1 }.minBy { it.notification.`when` }.notification
        run(shadowOf(older.actions.first().actionIntent).savedIntent)
        assertEquals("tel:555-0200", shadowOf(telecom.app).nextStartedActivity.dataString)
        // Unbinds the call service so it does not outlive the test.
        telecom.unbind()
    }
}

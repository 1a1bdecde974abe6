/*
 * Tests the history screen of a single number. CallLogBook is a fake call-log provider holding
 * calls in a shared list that reset() clears. CallHistory gets the number as a CallEntry under the
 * "call" extra. idleUntil polls the main looper and sleeps so that background loading can post its
 * results. The tests check which logged calls are listed, the call and message buttons, deletion
 * after a confirm dialog, and the contact options offered for an unsaved number, using an entry
 * that travels through a real Parcel.
 */
package biz.obretia.callingtunes.modules.dialer.activities

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.provider.CallLog
import android.provider.ContactsContract
import android.telecom.TelecomManager
import androidx.appcompat.app.AlertDialog
import app.calllog.CallLogBook
import app.models.CallEntry
import callhistory.adapter.CallHistoryAdapter
import com.zenvovo.phoneapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CallHistoryTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Checks done() up to 5 s, idling the main looper and sleeping 10 ms between checks. On
     * timeout it returns quietly, and the assertion that follows reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    /** Job: a number's history lists its calls; the call button calls it, the message button writes to it, a long press deletes one call after asking. */
    @Test
    fun historyListsCallsOfTheNumberAndDeletesOne() {
        // Empties the shared call list so that the logged calls get the ids 1 to 3 that the
        // assertions expect.
        CallLogBook.reset()
        CallLogBook.call("555-0101", CallLog.Calls.INCOMING_TYPE, 60 * 30)
        CallLogBook.call("555-0200", CallLog.Calls.MISSED_TYPE, 20)
        CallLogBook.call("555-0101", CallLog.Calls.OUTGOING_TYPE, 10)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.CALL_PHONE)
        Robolectric.setupContentProvider(CallLogBook::class.java, CallLog.AUTHORITY)
        // Entry id 3 and number "555-0101" match the third logged call, and the screen lists the
        // history of this number.
        val entry = CallEntry(3, "555-0101", "555-0101", "", (System.currentTimeMillis() / 1000).toInt(), 30,
            CallLog.Calls.OUTGOING_TYPE, -1, arrayListOf(1), null, false, false, true)

        // A screen opened without its call closes.
        assertEquals(true, Robolectric.buildActivity(CallHistory::class.java).setup().get().isFinishing)

        // The entry is passed under "call", the key CallHistory reads.
        val activity = Robolectric.buildActivity(CallHistory::class.java, Intent(app, CallHistory::class.java).putExtra("call", entry)).setup().get()
        idleUntil { activity.callHistoryAdapter?.calls?.size == 2 }
        // Only the two calls of 555-0101 may appear, id 3 before id 1; the missed call of 555-0200
        // is left out.
        assertEquals(listOf(3, 1), activity.callHistoryAdapter!!.calls.map { it.id })

        activity.binding!!.secondButton.performClick()
        val telecom = app.getSystemService(TelecomManager::class.java)
        assertEquals(Uri.fromParts("tel", "555-0101", null), shadowOf(telecom).allOutgoingCalls.last().address)
        activity.binding!!.editButton.performClick()
        // The message button must start an ACTION_SENDTO intent.
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).nextStartedActivity.action)

        val list = activity.binding!!.recyclerView
        // Exact 1080×1920 specs give the list a real size, so position 1 is laid out and has a
        // CallViewHolder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        (list.findViewHolderForAdapterPosition(1) as CallHistoryAdapter.CallViewHolder).container.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Position 1 holds call id 1. Confirming deletes it from the provider, and the remaining
        // two keep their order.
        idleUntil { CallLogBook.calls.size == 2 }
        assertEquals(listOf("555-0200", "555-0101"), CallLogBook.calls.map { it[CallLog.Calls.NUMBER] })
        // The adapter reloads after the delete and keeps only call id 3.
        idleUntil { activity.callHistoryAdapter?.calls?.size == 1 }
        assertEquals(listOf(3), activity.callHistoryAdapter!!.calls.map { it.id })
    }

    /** Job: the call button of an unsaved number's history (its entry parcelled, as on a device) offers "Create contact" and "Add to existing contact"; each opens the contacts app on the number. */
    @Test
    fun unknownNumberOffersCreateOrAddToContact() {
        // contactId is assigned after construction. The KDoc treats this entry as an unsaved
        // number, and the screen must offer the contact options for it.
        val entry = CallEntry(7, "0115 496 0199", "0115 496 0199", "", (System.currentTimeMillis() / 1000).toInt(), 12,
            CallLog.Calls.MISSED_TYPE, -1, arrayListOf(7), null, false, false, true).apply { contactId = -404 }
        // Writes the whole intent into a Parcel and rewinds it to position 0, so that it can be
        // read back from the start.
        val sent = Parcel.obtain().apply { Intent(app, CallHistory::class.java).putExtra("call", entry).writeToParcel(this, 0); setDataPosition(0) }
        // Intent.CREATOR rebuilds the intent from the Parcel, so the activity reads an entry that
        // went through parcelling rather than the original object.
        val activity = Robolectric.buildActivity(CallHistory::class.java, Intent.CREATOR.createFromParcel(sent)).setup().get()
        // withIndex pairs item 0 with ACTION_INSERT and item 1 with ACTION_INSERT_OR_EDIT. Each
        // turn reopens the dialog, because picking an item closes it.
        for ((item, action) in listOf(Intent.ACTION_INSERT, Intent.ACTION_INSERT_OR_EDIT).withIndex()) {
            activity.binding!!.callButton.performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // The label at each position must be the matching string resource, "Create contact"
            // and then "Add to existing contact".
            assertEquals(app.getString(listOf(R.string.create_contact, R.string.add_to_existing_contact)[item]), dialog.listView.adapter.getItem(item))
            dialog.listView.performItemClick(null, item, item.toLong())
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(action, started.action)
            // Both actions must carry the number exactly as it appears in the entry, spaces
            // included.
            assertEquals("0115 496 0199", started.getStringExtra(ContactsContract.Intents.Insert.PHONE))
        }
    }
}

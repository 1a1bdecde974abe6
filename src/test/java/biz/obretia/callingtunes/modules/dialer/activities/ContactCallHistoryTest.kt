/*
 * Tests the call history of a contact. Three calls are logged in the fake CallLogBook provider,
 * and ContactCallHistory is given a contact that owns two of those numbers. The screen must list
 * only that contact's calls. A confirmed long press must then remove one of them from the
 * provider.
 */
package biz.obretia.callingtunes.modules.dialer.activities

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.provider.CallLog
import androidx.appcompat.app.AlertDialog
import app.calllog.CallLogBook
import contacts.Contact
import contacts.ContactNumber
import contacts.NameParts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ContactCallHistoryTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    /** Job: a contact's history lists the calls of all its numbers; a long press deletes one after asking. */
    @Test
    fun contactHistoryListsCallsOfAllNumbersAndDeletesOne() {
        CallLogBook.reset()
        CallLogBook.call("555-0101", CallLog.Calls.INCOMING_TYPE, 30)
        CallLogBook.call("555-0200", CallLog.Calls.MISSED_TYPE, 20)
        CallLogBook.call("555-0102", CallLog.Calls.OUTGOING_TYPE, 10)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG)
        Robolectric.setupContentProvider(CallLogBook::class.java, CallLog.AUTHORITY)
        // Alice owns 555-0101 and 555-0102 but not 555-0200.
        val numbers = arrayListOf(ContactNumber("555-0101", 2, "", "555-0101", false), ContactNumber("555-0102", 2, "", "555-0102", false))
        val alice = Contact(1, "", "Alice", "", "", "", "", "", numbers, arrayListOf(), arrayListOf(), arrayListOf(), "me@x", 0, 10,
            null, null, "", arrayListOf(), NameParts("", ""), arrayListOf(), arrayListOf(), "", null, "key1")

        val activity = Robolectric.buildActivity(ContactCallHistory::class.java,
            Intent(app, ContactCallHistory::class.java).putExtra("SELECTED_CONTACT", alice)).setup().get()
        // Waits until the adapter holds two calls, those of her two numbers.
        idleUntil { activity.binding.recyclerView.adapter?.itemCount == 2 }
        // Call ids 3 (555-0102) and 1 (555-0101), in that order.
        assertEquals(listOf(3, 1), activity.adapter.currentList.map { it.id })

        val list = activity.binding.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Position 0 is call id 3, so confirming the dialog deletes the 555-0102 call.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { CallLogBook.calls.size == 2 }
        // The provider keeps the other two calls in their original order.
        assertEquals(listOf("555-0101", "555-0200"), CallLogBook.calls.map { it[CallLog.Calls.NUMBER] })
    }
}

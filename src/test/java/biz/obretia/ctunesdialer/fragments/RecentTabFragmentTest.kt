/*
 * Robolectric tests that drive the dialer's recents tab through its views. Each test seeds the
 * fake call log, and where needed the phonebook, grants permissions and registers both content
 * providers before it opens the tab, so the tab finds them when it loads. It then taps rows, row
 * menus and dialogs and checks the provider contents, the calls placed through TelecomManager and
 * the SIM chooser. Loading is asynchronous, so the helpers keep idling the main looper until the
 * adapter shows the expected rows.
 */
package biz.obretia.ctunesdialer.fragments

import android.Manifest
import android.content.ComponentName
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.widget.CheckBox
import app.sim.SimAccountDialogFragment
import com.zenvovo.phoneapp.R
import android.net.Uri
import android.os.Looper
import android.provider.CallLog
import android.telecom.TelecomManager
import androidx.navigation.fragment.NavHostFragment
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import app.calllog.CallLogBook
import app.contacts.Phonebook
import android.provider.ContactsContract
import app.dialer.adapters.RecentAdapter
import app.models.CallEntry
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.zenvovo.phoneapp.modules.dialer.activities.LauncherPath

@RunWith(RobolectricTestRunner::class)
class RecentTabFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Launches the dialer through LauncherPath and takes the fragment its nav host currently
     * shows; the cast throws if that fragment is not the recents tab.
     */
    private fun openRecents(): Pair<DialerActivityv2, RecentTabFragment> {
        val activity = LauncherPath.dialer().setup().get()
        val host = activity.supportFragmentManager.findFragmentById(activity.binding.frameLayout.id) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as RecentTabFragment
        return activity to fragment
    }

    /**
     * Polls for up to five seconds, idling the main looper each turn, until the adapter holds
     * exactly count CallEntry items; items of other types are filtered out. On timeout it returns
     * the last list it saw, so the caller's assertion reports the mismatch.
     */
    private fun calls(fragment: RecentTabFragment, count: Int): List<CallEntry> {
        val deadline = System.currentTimeMillis() + 5000
        var list: List<CallEntry>
        do {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
            list = fragment.adapter!!.currentList.filterIsInstance<CallEntry>()
        } while (list.size != count && System.currentTimeMillis() < deadline)
        return list
    }

    /** Long-presses [entry]'s row: the popup menu's list and its items' labels. */
    private fun rowMenu(fragment: RecentTabFragment, entry: CallEntry): Pair<ListView, List<String>> {
        val list = fragment.binding.recyclerView
        // Identity (===) finds this exact entry object, not just an equal one; first throws if the
        // entry is no longer in the adapter.
        val position = (0 until fragment.adapter!!.itemCount).first { fragment.adapter!!.currentList[it] === entry }
        // The list has no real window, so it is measured and laid out at a fixed 1080 by 1920
        // area; only then does the view holder for the position exist.
        list.scrollToPosition(position); list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        (list.findViewHolderForAdapterPosition(position) as RecentAdapter.RecentCallViewHolder).binding.itemRecentsHolder.performLongClick()
        // The popup's content view is either the ListView itself or a container whose first child
        // is the ListView; both shapes are accepted.
        val menu = (shadowOf(app).latestPopupWindow.contentView as ViewGroup).let { it as? ListView ?: it.getChildAt(0) as ListView }
        // Each label is read from the last child of the row view the menu adapter builds, which
        // must be a TextView.
        return menu to (0 until menu.adapter.count).map { (menu.adapter.getView(it, null, menu) as ViewGroup).let { row -> (row.getChildAt(row.childCount - 1) as TextView).text.toString() } }
    }

    /** Job: the recents tab shows the call log grouped by number and day, named from the phonebook; a row's call button calls its number, its menu deletes it. */
    @Test
    fun recentsGroupCallsNameThemAndCallBack() {
        // The call log holds three calls for two numbers; the assertions below expect the two
        // 555-0101 calls to show as one row.
        CallLogBook.reset()
        CallLogBook.call("555-0101", CallLog.Calls.INCOMING_TYPE, 30)
        CallLogBook.call("555-0200", CallLog.Calls.MISSED_TYPE, 20)
        CallLogBook.call("555-0101", CallLog.Calls.OUTGOING_TYPE, 10)
        Phonebook.reset()
        Phonebook.contact(1, "Alice", numbers = listOf("555-0101"))
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(CallLogBook::class.java, CallLog.AUTHORITY)
        Robolectric.setupContentProvider(Phonebook::class.java, ContactsContract.AUTHORITY)
        val (_, fragment) = openRecents()

        val rows = calls(fragment, 2)
        assertEquals(listOf("555-0101", "555-0200"), rows.map { it.number })
        // The grouped 555-0101 row carries callIds [1], while the single 555-0200 row carries an
        // empty list.
        assertEquals(listOf(listOf(1), emptyList<Int>()), rows.map { it.callIds })
        // Each row looks its number up in the phonebook once it is shown.
        val list0 = fragment.binding.recyclerView
        list0.measure(0, 0); list0.layout(0, 0, 1080, 1920)
        val deadline = System.currentTimeMillis() + 5000
        // A contactId of 0 is treated as "not yet looked up", so the loop waits until every shown
        // row has been resolved or five seconds have passed.
        while (rows.any { it.contactId == 0 } && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // The saved number takes Alice's name and contact id 1, and the unsaved number keeps the
        // number itself as its name.
        assertEquals(listOf("Alice" to 1, "555-0200" to -404), rows.map { it.name to it.contactId })

        val list = fragment.binding.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val first = (0 until fragment.adapter!!.itemCount).first { fragment.adapter!!.currentList[it] === rows[0] }
        (list.findViewHolderForAdapterPosition(first) as RecentAdapter.RecentCallViewHolder).binding.callNow.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val telecom = app.getSystemService(TelecomManager::class.java)
        // The row's call button places a call through TelecomManager, and the latest outgoing
        // call's address is the row's number as a tel URI.
        assertEquals(Uri.fromParts("tel", "555-0101", null), shadowOf(telecom).allOutgoingCalls.last().address)

        // The row menu's delete removes the entry with every call grouped under it from the call log.
        rowMenu(fragment, rows[0]).let { (menu, labels) -> menu.performItemClick(null, labels.indexOf("Delete from recents"), 0) }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The delete in the row menu opens a confirm dialog whose positive button does the delete.
        // The adapter and the provider then both hold only 555-0200, so both grouped 555-0101
        // calls are gone from the call log.
        assertEquals(listOf("555-0200"), calls(fragment, 1).map { it.number })
        assertEquals(listOf("555-0200"), CallLogBook.calls.map { it[CallLog.Calls.NUMBER] })
    }

    /** In the compact list style an answered incoming call reads as answered and an outgoing call as outgoing. */
    @Test
    fun compactRowsLabelIncomingAsAnsweredAndOutgoingAsOutgoing() {
        CallLogBook.reset()
        CallLogBook.call("555-0101", CallLog.Calls.INCOMING_TYPE, 30)
        CallLogBook.call("555-0102", CallLog.Calls.OUTGOING_TYPE, 20)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG)
        Robolectric.setupContentProvider(CallLogBook::class.java, CallLog.AUTHORITY)
        // The list style is written before the activity starts, so the fragment builds compact
        // view holders; the casts below fail otherwise.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("RECENT_LIST_STYLE", "RECENT_STYLE_COMPACT").commit()
        val (_, fragment) = openRecents()

        val rows = calls(fragment, 2)
        val list = fragment.binding.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val labels = rows.associate { row ->
            val position = (0 until fragment.adapter!!.itemCount).first { fragment.adapter!!.currentList[it] === row }
            // The duration text starts with the call label, followed by " •"; substringBefore
            // keeps only that label, or the whole text if there is no separator.
            row.number to (list.findViewHolderForAdapterPosition(position) as RecentAdapter.RecentCallCompactViewHolder).binding.duration.text.toString().substringBefore(" •")
        }
        assertEquals(mapOf("555-0101" to app.getString(R.string.call_answered), "555-0102" to app.getString(R.string.outgoing)), labels)
    }

    /** Job: calling back from recents with two SIMs: a number that called on the SIM that is not the default asks which SIM, listing both; the pick places the call on it; once told not to ask again, the call back goes out on the default SIM. */
    @Test
    fun callBackAsksWhichSim() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE)
        val telecom = app.getSystemService(TelecomManager::class.java)
        // Two enabled call-provider accounts under the telephony connection service are
        // registered, labelled Work and Home.
        val sims = listOf("sim-1" to "Work", "sim-2" to "Home").map { (id, label) ->
            PhoneAccountHandle(ComponentName("com.android.phone", "TelephonyConnectionService"), id).also {
                telecom.registerPhoneAccount(PhoneAccount.builder(it, label)
                    .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build())
            }
        }
        // sim-1 is the default outgoing account, and the logged call is marked as sim-2, so the
        // number called on the SIM that is not the default.
        shadowOf(telecom).setDefaultOutgoingPhoneAccount("tel", sims[0])
        CallLogBook.reset()
        CallLogBook.call("01154960020", CallLog.Calls.MISSED_TYPE, 10)
        CallLogBook.calls.last()[CallLog.Calls.PHONE_ACCOUNT_ID] = "sim-2"
        Phonebook.reset()
        Robolectric.setupContentProvider(CallLogBook::class.java, CallLog.AUTHORITY)
        Robolectric.setupContentProvider(Phonebook::class.java, ContactsContract.AUTHORITY)
        val (_, fragment) = openRecents()
        // Waits until the single row has been looked up, so the row does not change under the taps
        // that follow.
        val entry = lookedUp(fragment, 1).single()
        // Each call back lays the list out again and finds the row by indexOf, since the adapter
        // may have rebound in between.
        fun callBack() {
            val list = fragment.binding.recyclerView
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            (list.findViewHolderForAdapterPosition(fragment.adapter!!.currentList.indexOf(entry)) as RecentAdapter.RecentCallViewHolder).binding.callNow.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        callBack()
        // The SIM chooser is a child fragment tagged "selecsim"; the cast throws if no chooser was
        // shown.
        val dialog = fragment.childFragmentManager.findFragmentByTag("selecsim") as SimAccountDialogFragment
        val rows = dialog.binding.simAccountList
        // Both accounts are listed in the order they were registered.
        assertEquals(listOf("Work", "Home"), (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.simAccountItemTitle).text.toString() })
        // The box is marked pressed before the click so the click looks like a user's touch; this
        // ticks "always".
        dialog.requireView().findViewById<CheckBox>(R.id.simAccountCheckAlways).apply { isPressed = true; performClick() }
        // Row 1 is Home, the sim-2 account.
        rows.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Reads the phone account handle extra of the latest outgoing call placed through the
        // shadow TelecomManager.
        val placed = { shadowOf(telecom).allOutgoingCalls.last().extras.getParcelable<PhoneAccountHandle>(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE) }
        assertEquals(sims[1], placed())

        callBack()
        // With "always" ticked, the second call back shows no chooser, and the count of 2 proves
        // that a call still went out.
        assertEquals(null, fragment.childFragmentManager.findFragmentByTag("selecsim"))
        assertEquals(2, shadowOf(telecom).allOutgoingCalls.size)
        assertEquals(sims[0], placed())
    }

    /** Waits for [count] rows, each looked up in the phonebook once shown (-404: no contact). */
    private fun lookedUp(fragment: RecentTabFragment, count: Int): List<CallEntry> {
        // The loop below runs while any row has a contactId other than -404. It returns early only
        // when every number is unsaved; rows with a saved contact make it wait the full five
        // seconds.
        val rows = calls(fragment, count)
        val deadline = System.currentTimeMillis() + 5000
        while (rows.any { it.contactId != -404 } && System.currentTimeMillis() < deadline) {
            // The list is laid out again each turn because a row's lookup starts only once that
            // row is shown.
            fragment.binding.recyclerView.let { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
        return rows
    }

    /** Job: an unsaved number's row menu says what each item does: "Call" calls it back, "Delete from recents" deletes a row's call (the rows reloaded after it keep their "Call"), "Delete all calls" deletes every call of the number. */
    @Test
    fun unsavedNumberMenuCallsAndAsksToDelete() {
        CallLogBook.reset()
        CallLogBook.call("01154960020", CallLog.Calls.MISSED_TYPE, 20)
        CallLogBook.call("01154960020", CallLog.Calls.INCOMING_TYPE, 10)
        CallLogBook.call("555-0200", CallLog.Calls.INCOMING_TYPE, 5)
        Phonebook.reset()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(CallLogBook::class.java, CallLog.AUTHORITY)
        Robolectric.setupContentProvider(Phonebook::class.java, ContactsContract.AUTHORITY)
        val (_, fragment) = openRecents()
        // Three rows are expected: in this test the two calls of 01154960020 show as separate
        // rows.
        val rows = lookedUp(fragment, 3)
        val entry = rows.first { it.number == "01154960020" }

        val (menu, labels) = rowMenu(fragment, entry)
        // The unsaved number's menu lists the number first, then copy, call and the two delete
        // items.
        assertEquals(listOf("01154960020", "Copy number", "Call", "Delete from recents", "Delete all calls"), labels)
        menu.performItemClick(null, labels.indexOf("Call"), 0)
        shadowOf(Looper.getMainLooper()).idle()
        val telecom = app.getSystemService(TelecomManager::class.java)
        assertEquals(Uri.fromParts("tel", "01154960020", null), shadowOf(telecom).allOutgoingCalls.last().address)

        // Deletes the 555-0200 row, whose call is unsaved and single, through the same confirm
        // dialog.
        rowMenu(fragment, rows.first { it.number == "555-0200" }).let { (menu2, labels2) -> menu2.performItemClick(null, labels2.indexOf("Delete from recents"), 0) }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Delete this call from the call log?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("Delete", dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The row is taken again from the reloaded list of two, so this checks that the menu of a
        // row reloaded after a delete still offers Call.
        val (menu3, labels3) = rowMenu(fragment, lookedUp(fragment, 2).first())
        assertEquals(listOf("01154960020", "Copy number", "Call", "Delete from recents", "Delete all calls"), labels3)
        menu3.performItemClick(null, labels3.indexOf("Delete all calls"), 0)
        val all = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Delete every call with this number from the history?", all.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("Delete all calls", all.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        all.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // "Delete all calls" removes both calls of 01154960020; with 555-0200 already deleted, the
        // call log is empty.
        assertEquals(emptyList<Any>(), CallLogBook.calls)
    }
}

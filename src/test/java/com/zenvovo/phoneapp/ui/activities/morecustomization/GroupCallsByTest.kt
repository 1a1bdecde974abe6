/*
 * Checks that the "Group calls by" setting reaches the open recents list. A call-log provider is
 * registered with three calls, two of them from the same number, and the dialer is opened on the
 * recents tab. Under the default date grouping, that list shows two entries. The test picks None
 * on the GroupCallsBy page, reached from the header's popup menu, then checks the stored
 * preference. It then polls the same recents fragment until it holds all three calls.
 */
package com.zenvovo.phoneapp.ui.activities.morecustomization

import android.Manifest
import android.os.Looper
import android.provider.CallLog
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ListView
import android.widget.RadioButton
import androidx.navigation.fragment.NavHostFragment
import app.calllog.CallLogBook
import app.models.CallEntry
import biz.obretia.ctunesdialer.fragments.RecentTabFragment
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.zenvovo.phoneapp.modules.dialer.activities.LauncherPath

@RunWith(RobolectricTestRunner::class)
class GroupCallsByTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Polls for up to 5 seconds, idling the main looper and sleeping 10 ms per pass, until the
     * adapter holds count CallEntry items. Items of other types are skipped. On timeout it returns
     * the last list, which the caller's assertion then rejects.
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

    /** Job: the recents menu opens "Group calls by"; picking "None" stores it and the open recents list reloads ungrouped. */
    @Test
    fun noGroupingReloadsTheRecentsUngrouped() {
        CallLogBook.reset()
        // Three calls, two from 555-0101. Grouped, they show as 2 entries; ungrouped, as 3.
        CallLogBook.call("555-0101", CallLog.Calls.INCOMING_TYPE, 30)
        CallLogBook.call("555-0200", CallLog.Calls.MISSED_TYPE, 20)
        CallLogBook.call("555-0101", CallLog.Calls.OUTGOING_TYPE, 10)
        // Permissions are granted and the provider registered before the dialer starts, so the
        // recents tab can query the call log.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(CallLogBook::class.java, CallLog.AUTHORITY)
        val dialer = LauncherPath.dialer().setup().get()
        val host = dialer.supportFragmentManager.findFragmentById(dialer.binding.frameLayout.id) as NavHostFragment
        val recents = host.childFragmentManager.primaryNavigationFragment as RecentTabFragment
        // Two entries: the two calls from 555-0101 are shown as one.
        assertEquals(2, calls(recents, 2).size)

        dialer.binding.headerBinding.fifthIcon.performClick()
        // The popup's content is either the ListView itself or a group whose first child is the
        // ListView.
        val menu = (shadowOf(app).latestPopupWindow.contentView as ViewGroup).let { it as? ListView ?: it.getChildAt(0) as ListView }
        val labels = (0 until menu.adapter.count).map { (menu.adapter.getItem(it) as MenuItem).title.toString() }
        // The item is found by its label, not by a fixed position.
        menu.performItemClick(null, labels.indexOf(app.getString(R.string.group_calls_by)), 0)
        val page = Robolectric.buildActivity(GroupCallsBy::class.java, shadowOf(dialer).nextStartedActivity).setup().get()
        // By date is ticked before anything is picked, which makes it the default.
        assertTrue(page.findViewById<RadioButton>(R.id.by_date).isChecked)

        page.findViewById<RadioButton>(R.id.by_none).performClick()
        assertEquals("GRP_BY_NONE", page.settings.prefs.getString("RECENT_CALLS_GRP_BY", null))
        // The same recents fragment, still open in the dialer, now lists all three calls in their
        // original order.
        assertEquals(listOf("555-0101", "555-0200", "555-0101"), calls(recents, 3).map { it.number })
    }
}

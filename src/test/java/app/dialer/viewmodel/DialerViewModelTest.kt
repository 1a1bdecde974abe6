/*
 * Seeds CallLogBook with twelve numbers called different numbers of times and opens the dialer.
 * The test then navigates to SearchFragment and drives its search field. idleUntil drains the main
 * looper until the view model or adapter reaches the expected size, so asynchronous loading can
 * finish before each assertion.
 */
package app.dialer.viewmodel

import android.Manifest
import android.os.Looper
import android.provider.CallLog
import androidx.navigation.fragment.NavHostFragment
import app.calllog.CallLogBook
import app.models.CallEntry
import biz.obretia.callingtunes.modules.dialer.fragments.SearchFragment
import com.zenvovo.phoneapp.R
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
class DialerViewModelTest {

    /**
     * Gives up silently after 5 s. Any problem then shows up in the assertions that follow.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    /** Job: the search finds a recent call by its number; with the query cleared it lists the shared view model's ten most called numbers, most called first. */
    @Test
    fun searchFindsRecentCallAndEmptyQueryListsTopTen() {
        CallLogBook.reset()
        // Number i is called i times.
        for (i in 1..12) repeat(i) { CallLogBook.call("555-01%02d".format(i), CallLog.Calls.OUTGOING_TYPE, (i * 13 + it).toLong()) }
        // The permission is granted before the provider is registered and the activity starts, so
        // the first call-log read is allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG)
        Robolectric.setupContentProvider(CallLogBook::class.java, CallLog.AUTHORITY)
        val activity = LauncherPath.dialer().setup().get()
        // Twelve distinct numbers are cut down to ten groups.
        idleUntil { activity.contactsViewModel.recentGroups.value?.size == 10 }

        activity.getNavController().navigate(R.id.searchFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(activity.binding.frameLayout.id) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as SearchFragment
        val input = fragment.binding.includedBinding.searchInput
        // "555-0112" matches only the number called twelve times.
        input.setText("555-0112")
        idleUntil { fragment.adapter.items.size == 2 }
        // The first item is the "Recent" header string, followed by the matching call entry.
        assertEquals(listOf("Recent", "555-0112"), fragment.adapter.items.map { (it as? CallEntry)?.number ?: it })
        input.setText("")
        // One header plus ten entries.
        idleUntil { fragment.adapter.items.size == 11 }
        assertEquals("Frequently Contacted", fragment.adapter.items[0])
        // The list runs from 12 calls down to 3, so the two least-called numbers, 555-0101 and
        // 555-0102, are left out.
        assertEquals((12 downTo 3).map { "555-01%02d".format(it) }, fragment.adapter.items.drop(1).map { (it as CallEntry).number })
    }
}

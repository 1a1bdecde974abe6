package biz.obretia.callingtunes.modules.dialer

import android.Manifest
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.telecom.TelecomManager
import androidx.navigation.fragment.NavHostFragment
import app.contacts.callbacks.ContactsHelperTest
import biz.obretia.callingtunes.modules.dialer.fragments.SearchFragment
import callhistory.adapter.SearchAdapter
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import contacts.Contact
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    /** Job: typing a name lists the matching contact; its call button calls its primary number. */
    @Test
    fun searchFindsContactAndCallButtonCalls() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE)
        Robolectric.setupContentProvider(ContactsHelperTest.FakeContacts::class.java, ContactsContract.AUTHORITY)
        val activity = Robolectric.buildActivity(DialerActivityv2::class.java).setup().get()
        activity.getNavController().navigate(R.id.searchFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(activity.binding.frameLayout.id) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as SearchFragment

        fragment.binding.includedBinding.searchInput.setText("ali")
        val deadline = System.currentTimeMillis() + 5000
        while (fragment.adapter.items.none { it is Contact } && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        val position = fragment.adapter.items.indexOfFirst { it is Contact }
        assertEquals("Alice", (fragment.adapter.items[position] as Contact).displayName)

        val list = fragment.binding.contentView
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        (list.findViewHolderForAdapterPosition(position) as SearchAdapter.ContactHolder).binding.actionButton.performClick()
        val telecom = app.getSystemService(TelecomManager::class.java)
        assertEquals(Uri.fromParts("tel", "555-0103", null), shadowOf(telecom).allOutgoingCalls.last().address)
    }
}

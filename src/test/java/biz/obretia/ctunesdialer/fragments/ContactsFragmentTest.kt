package biz.obretia.ctunesdialer.fragments

import android.Manifest
import android.os.Looper
import android.provider.ContactsContract
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.contacts.callbacks.ContactsHelperTest
import app.dialer.adapters.ContactAdapter
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContactsFragmentTest {

    /** Job: the contacts tab lists the phonebook by name, a section letter on each first row. */
    @Test
    fun contactsTabListsContactsWithSections() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(ContactsHelperTest.FakeContacts::class.java, ContactsContract.AUTHORITY)
        val activity = Robolectric.buildActivity(DialerActivityv2::class.java).setup().get()
        activity.binding.bottomNavigation.selectedItemId = R.id.contactsFragment
        shadowOf(Looper.getMainLooper()).idle()

        val host = activity.supportFragmentManager.findFragmentById(activity.binding.frameLayout.id) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as ContactsFragment
        val deadline = System.currentTimeMillis() + 5000
        while (fragment.contactsAdapter.itemCount == 0 && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()

        val list = fragment.binding.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val rows = (0 until fragment.contactsAdapter.itemCount).map { list.findViewHolderForAdapterPosition(it) as ContactAdapter.ContactViewHolder }
        assertEquals(listOf("Alice", "bob", "Dan"), rows.map { it.binding.nameText.text.toString() })
        assertEquals(listOf("A", "B", "D"), rows.map { (it.binding.sectionHeader as TextView).text.toString().uppercase() })
    }
}

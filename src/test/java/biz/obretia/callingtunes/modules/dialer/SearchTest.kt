/*
 * Tests the search screen reached from the launcher. Each test grants permissions, registers a
 * fake contacts provider under the contacts authority, builds the launcher, navigates to the
 * search fragment and takes it from the nav host. It then types a query and polls the main looper
 * until the adapter holds Contact items. The list is laid out so that view holders exist, and a
 * row's buttons are clicked. Results are read from the shadow TelecomManager's outgoing calls or
 * from the next activity Robolectric records as started.
 */
package biz.obretia.callingtunes.modules.dialer

import android.Manifest
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Nickname
import android.provider.ContactsContract.CommonDataKinds.Organization
import android.telecom.TelecomManager
import androidx.navigation.fragment.NavHostFragment
import app.contacts.Phonebook
import app.contacts.callbacks.ContactsHelperTest
import biz.obretia.callingtunes.modules.dialer.fragments.SearchFragment
import callhistory.adapter.SearchAdapter
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import contacts.Contact
import app.models.CallEntry
import biz.obretia.callingtunes.modules.dialer.activities.CallHistory
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.zenvovo.phoneapp.modules.dialer.activities.LauncherPath

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    /** Job: typing a name lists the matching contact; its call button calls its primary number. */
    @Test
    fun searchFindsContactAndCallButtonCalls() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE)
        // Queries on ContactsContract URIs now reach FakeContacts, so the contact list comes from
        // that class.
        Robolectric.setupContentProvider(ContactsHelperTest.FakeContacts::class.java, ContactsContract.AUTHORITY)
        // LauncherPath.dialer() gives an activity controller; setup() brings the activity to
        // resumed.
        val activity = LauncherPath.dialer().setup().get()
        activity.getNavController().navigate(R.id.searchFragment)
        // Idling runs the pending navigation, so the search fragment is attached before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(activity.binding.frameLayout.id) as NavHostFragment
        // The nav host's primary navigation fragment is the destination just navigated to. The
        // cast fails if it is some other fragment.
        val fragment = host.childFragmentManager.primaryNavigationFragment as SearchFragment

        fragment.binding.includedBinding.searchInput.setText("ali")
        val deadline = System.currentTimeMillis() + 5000
        // Polls up to 5 s, idling the main looper each turn, because results arrive after the text
        // changes rather than at once. On timeout the assertions below fail.
        while (fragment.adapter.items.none { it is Contact } && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        val position = fragment.adapter.items.indexOfFirst { it is Contact }
        // "ali" must find Alice.
        assertEquals("Alice", (fragment.adapter.items[position] as Contact).displayName)

        val list = fragment.binding.contentView
        // Lays out a 1080×1920 px list so that the found row has a bound ContactHolder.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        (list.findViewHolderForAdapterPosition(position) as SearchAdapter.ContactHolder).binding.actionButton.performClick()
        val telecom = app.getSystemService(TelecomManager::class.java)
        // The action button must call Alice's primary number as the fake provider gives it,
        // "555-0103".
        assertEquals(Uri.fromParts("tel", "555-0103", null), shadowOf(telecom).allOutgoingCalls.last().address)
    }

    /** Job: a contact row's open button opens the contact, a call row's opens its history. */
    @Test
    fun openButtonsOpenContactAndCallHistory() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(ContactsHelperTest.FakeContacts::class.java, ContactsContract.AUTHORITY)
        val activity = LauncherPath.dialer().setup().get()
        activity.getNavController().navigate(R.id.searchFragment)
        shadowOf(Looper.getMainLooper()).idle()
        // This call's name, "Alina", also matches "ali", so the search can list the call row next
        // to the contact row.
        val call = CallEntry(1, "555-0199", "Alina", "", 0, 0, 1, 0, arrayListOf(1), null, false, false, false)
        // Setting the recent-calls LiveData gives the search a call list without a call-log
        // provider.
        activity.contactsViewModel.recentCalls.value = listOf(call)
        val host = activity.supportFragmentManager.findFragmentById(activity.binding.frameLayout.id) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as SearchFragment

        fragment.binding.includedBinding.searchInput.setText("ali")
        val deadline = System.currentTimeMillis() + 5000
        while (fragment.adapter.items.none { it is Contact } && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        val list = fragment.binding.contentView
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Finds the row by adapter index of the item (indexOf uses equals), clicks its contact
        // button and returns the intent that click started.
        fun open(item: Any) = (list.findViewHolderForAdapterPosition(fragment.adapter.items.indexOf(item)) as SearchAdapter.ContactHolder)
            .binding.contactButton.performClick().let { shadowOf(activity).nextStartedActivity }
        val contact = fragment.adapter.items.first { it is Contact } as Contact
        // The contact screen receives the contact's id under "CONTACT_ID". The default of 0 would
        // show up as a mismatch.
        assertEquals(contact.id, open(contact).getIntExtra("CONTACT_ID", 0))
        val history = open(call)
        assertEquals(CallHistory::class.java.name, history.component!!.className)
        // The history screen must receive an equal CallEntry under "call".
        assertEquals(call, history.getParcelableExtra<CallEntry>("call"))
    }

    /** Job: the search finds a saved contact by its nickname and by its company. */
    @Test
    fun searchFindsContactByNicknameAndCompany() {
        // Clears Phonebook's contacts so that only Carol exists for this test.
        Phonebook.reset()
        // Carol's nickname "Caz" and company "Acme" are stored as extra data rows, so each query
        // can match only through those rows and not through her name.
        Phonebook.contact(1, "Carol", numbers = listOf("555-0300"), more = arrayOf(
            mapOf(ContactsContract.Data.MIMETYPE to Nickname.CONTENT_ITEM_TYPE, Nickname.NAME to "Caz"),
            mapOf(ContactsContract.Data.MIMETYPE to Organization.CONTENT_ITEM_TYPE, Organization.COMPANY to "Acme")))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(Phonebook::class.java, ContactsContract.AUTHORITY)
        val activity = LauncherPath.dialer().setup().get()
        activity.getNavController().navigate(R.id.searchFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(activity.binding.frameLayout.id) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as SearchFragment

        // Types the query and returns the display names of the listed contacts.
        fun search(query: String): List<String> {
            fragment.binding.includedBinding.searchInput.setText(query)
            val deadline = System.currentTimeMillis() + 5000
            // The loop idles while "no contacts listed" equals "query not empty". For "Caz" it
            // waits until a contact appears. For "" it waits until all contacts are gone, so the
            // empty result is not read while old rows remain.
            while (fragment.adapter.items.none { it is Contact } == query.isNotEmpty() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
            return fragment.adapter.items.filterIsInstance<Contact>().map { it.displayName }
        }
        assertEquals(listOf("Carol"), search("Caz"))
        // An empty query must list no contacts.
        assertEquals(emptyList<String>(), search(""))
        assertEquals(listOf("Carol"), search("Acme"))
    }
}

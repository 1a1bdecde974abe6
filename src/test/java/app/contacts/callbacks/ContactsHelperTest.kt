/*
 * Tests ContactsHelper against FakeContacts, a fixed provider with four raw contacts and four
 * phone rows. Before each test the provider is registered under the contacts authority, and a
 * preference marks "old@y:com.x" as an ignored source. The contacts helper calls getContacts on a
 * separate thread, joins it, and then drains the main looper to deliver the callback. The tests
 * cover merging numbers into contacts, sort order, filtering, and the number lookup.
 */
package app.contacts.callbacks

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import com.google.gson.Gson
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import contacts.Contact
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContactsHelperTest {

    /** A phonebook of four raw contacts: Dan's account is ignored, Carl has no number. */
    open class FakeContacts : ContentProvider() {
        /**
         * Each row holds raw id, contact id, given name and account. Dan's account "old@y" plus
         * type "com.x" matches the ignored entry "old@y:com.x".
         */
        private val names = listOf(
            row(1, 10, "bob", "a@x"), row(2, 20, "Alice", "a@x"), row(3, 30, "Carl", "a@x"), row(4, 40, "Dan", "old@y")
        )
        /**
         * Alice has two numbers, one with a null normalized number and one marked primary. Carl
         * has no phone row at all.
         */
        private val phones = listOf(
            mapOf(ContactsContract.Data.RAW_CONTACT_ID to 1, Phone.NUMBER to "+1 555 0101", Phone.NORMALIZED_NUMBER to "+15550101"),
            mapOf(ContactsContract.Data.RAW_CONTACT_ID to 2, Phone.NUMBER to "555-0102", Phone.NORMALIZED_NUMBER to null),
            mapOf(ContactsContract.Data.RAW_CONTACT_ID to 2, Phone.NUMBER to "555-0103", Phone.IS_PRIMARY to 1),
            mapOf(ContactsContract.Data.RAW_CONTACT_ID to 4, Phone.NUMBER to "555-0104")
        )

        private fun row(raw: Int, contact: Int, name: String, account: String) = mapOf(
            ContactsContract.Data.RAW_CONTACT_ID to raw, ContactsContract.Data.CONTACT_ID to contact,
            StructuredName.GIVEN_NAME to name, ContactsContract.RawContacts.ACCOUNT_NAME to account,
            ContactsContract.RawContacts.ACCOUNT_TYPE to "com.x"
        )

        /**
         * Name rows are returned only for the Data URI when the first arg is the structured-name
         * MIME type, and every other URI returns nothing.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val rows = when {
                uri == Phone.CONTENT_URI -> phones
                uri.toString().startsWith(ContactsContract.PhoneLookup.CONTENT_FILTER_URI.toString()) ->
                    if (uri.lastPathSegment == "555-0102") listOf(mapOf(ContactsContract.PhoneLookup._ID to 20)) else emptyList()
                uri == ContactsContract.Data.CONTENT_URI && args?.firstOrNull() == StructuredName.CONTENT_ITEM_TYPE -> names
                else -> emptyList()
            }
            // Columns requested in the projection but absent from a row come back as null.
            return MatrixCursor(projection).apply { rows.forEach { r -> addRow(projection!!.map { r[it] }) } }
        }

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private val context = RuntimeEnvironment.getApplication()
    private val prefs = JoltPreference(context)
    private val helper = ContactsHelper(context, Gson(), prefs)

    @Before
    fun registerPhonebook() {
        Robolectric.setupContentProvider(FakeContacts::class.java, ContactsContract.AUTHORITY)
        // commit writes the ignored source synchronously, so the helper reads it on its first
        // call.
        prefs.inner.edit().putStringSet("ignored_contact_sources_2", setOf("old@y:com.x")).commit()
    }

    private fun contacts(getAll: Boolean): List<Contact> {
        var result: List<Contact>? = null
        // join waits for the worker thread, and the idle then runs any callback posted to the main
        // thread. result!! fails if the callback never ran.
        Thread { helper.getContacts(getAll) { result = it } }.apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()
        return result!!
    }

    @Test
    fun contactsComeWithTheirNumbersSortedAndFilteredBySettings() {
        val list = contacts(false)
        // Carl is dropped for having no number and Dan for his ignored account. "Alice" sorts
        // before "bob".
        assertEquals(listOf("Alice", "bob"), list.map { it.displayName })
        assertEquals(listOf("555-0102", "555-0103"), list[0].phoneNumbers.map { it.number })
        // When the normalized number is null, the raw number "555-0102" is used.
        assertEquals("555-0102", list[0].phoneNumbers[0].normalizedNumber)
        // The second number is primary because its row has IS_PRIMARY 1.
        assertTrue(list[0].phoneNumbers[1].isPrimary)
        assertEquals(listOf("+15550101"), list[1].phoneNumbers.map { it.normalizedNumber })
    }

    @Test
    fun getAllKeepsIgnoredSourcesAndContactsWithoutNumbers() {
        // With getAll true, neither the account filter nor the number filter applies.
        assertEquals(listOf("Alice", "bob", "Carl", "Dan"), contacts(true).map { it.displayName })
    }

    @Test
    fun numberLookupFindsOnlySavedNumbers() {
        assertTrue(ContactsHelper.hasContact(context, "555-0102"))
        assertFalse(ContactsHelper.hasContact(context, "555-0199"))
        // An empty number finds no contact.
        assertFalse(ContactsHelper.hasContact(context, ""))
    }
}

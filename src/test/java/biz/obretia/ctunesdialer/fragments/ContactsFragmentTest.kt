/*
 * Tests the contacts tab of the launcher. openContactsTab switches the bottom navigation, takes
 * the ContactsFragment from the nav host and polls until its adapter is filled. Fake contacts
 * providers supply the rows. DeletingContacts also records the raw ids passed to delete, so the
 * test can check which contacts were removed. The tests lay out the RecyclerView to reach view
 * holders and then drive the rows, the selection toolbar, the share chooser, the permission
 * activity and the confirm dialog in that order.
 */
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
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.karumi.dexter.DexterActivity
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.zenvovo.phoneapp.modules.dialer.activities.LauncherPath

@RunWith(RobolectricTestRunner::class)
class ContactsFragmentTest {

    /** Opens the launcher, switches to the contacts tab and waits for its list. */
    private fun openContactsTab(): Pair<DialerActivityv2, ContactsFragment> {
        val activity = LauncherPath.dialer().setup().get()
        // Setting selectedItemId switches tabs the way a tap on the bottom bar does. The idle that
        // follows runs the navigation.
        activity.binding.bottomNavigation.selectedItemId = R.id.contactsFragment
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(activity.binding.frameLayout.id) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as ContactsFragment
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to 5 s, idling each turn, until the list has rows. The caller gets the
        // fragment even if none arrived.
        while (fragment.contactsAdapter.itemCount == 0 && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    /** Job: the contacts tab lists the phonebook by name, a section letter on each first row. */
    @Test
    fun contactsTabListsContactsWithSections() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(ContactsHelperTest.FakeContacts::class.java, ContactsContract.AUTHORITY)
        val (_, fragment) = openContactsTab()

        val list = fragment.binding.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val rows = (0 until fragment.contactsAdapter.itemCount).map { list.findViewHolderForAdapterPosition(it) as ContactAdapter.ContactViewHolder }
        // "bob" between "Alice" and "Dan" means the order ignores case. A plain code-point sort
        // would put the lower-case "bob" last.
        assertEquals(listOf("Alice", "bob", "Dan"), rows.map { it.binding.nameText.text.toString() })
        // Uppercasing makes the check pass whatever case the header letter is shown in.
        assertEquals(listOf("A", "B", "D"), rows.map { (it.binding.sectionHeader as TextView).text.toString().uppercase() })
    }

    /** Records the raw contacts the app deletes. */
    class DeletingContacts : ContactsHelperTest.FakeContacts() {
        /**
         * Ignores uri and selection, records the selection arguments and reports their count as
         * rows deleted. args must not be null.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int = args!!.size.also { deleted += args.toList() }
        /**
         * Held in the companion so that the test can read what the provider instance recorded.
         */
        companion object { val deleted = mutableListOf<String>() }
    }

    /** Job: a long press starts selection, a tap adds a row; share sends their vCards, delete removes them once confirmed. */
    @Test
    fun selectionSharesAndDeletesContacts() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        Robolectric.setupContentProvider(DeletingContacts::class.java, ContactsContract.AUTHORITY)
        val (activity, fragment) = openContactsTab()
        val list = fragment.binding.recyclerView
        // Measures and lays out the list again before each lookup, so the holder at that position
        // is bound, and returns its selectionLayout.
        fun row(i: Int) = list.run { measure(0, 0); layout(0, 0, 1080, 1920); (findViewHolderForAdapterPosition(i) as ContactAdapter.ContactViewHolder).binding.selectionLayout }
        // Ids as strings, in list order, to compare with the delete arguments.
        val ids = fragment.contactsAdapter.currentList.map { (it as contacts.Contact).id.toString() }
        // The long press starts selection with row 0, and the tap on row 2 adds it, so the toolbar
        // title counts 2.
        row(0).performLongClick()
        row(2).performClick()
        assertEquals("2", fragment.binding.selectionToolbar.title)

        val toolbar = fragment.binding.selectionToolbar.menu
        toolbar.performIdentifierAction(R.id.share, 0)
        // The started activity is a chooser. The share intent sits in its EXTRA_INTENT and must
        // carry the vCard type.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(ContactsContract.Contacts.CONTENT_VCARD_TYPE, share.type)

        toolbar.performIdentifierAction(R.id.delete, 0)
        // Delete first starts the Dexter permission activity. Building it lets the permission
        // request finish and the confirm dialog appear.
        Robolectric.buildActivity(DexterActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val deadline = System.currentTimeMillis() + 5000
        // Waits by sleeping only, without idling the looper, until both deletes have reached the
        // provider or 5 s pass.
        while (DeletingContacts.deleted.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        // Rows 0 and 2 are the selected ones, deleted in that order.
        assertEquals(listOf(ids[0], ids[2]), DeletingContacts.deleted)
    }

    /** Job: the selection toolbar's done button ends selection: the toolbar goes and the rows lose their checks. */
    @Test
    fun doneButtonEndsSelection() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(ContactsHelperTest.FakeContacts::class.java, ContactsContract.AUTHORITY)
        val (_, fragment) = openContactsTab()
        // Lays out the list so that row 0 has a bound holder for the long press.
        val list = fragment.binding.recyclerView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        (list.findViewHolderForAdapterPosition(0) as ContactAdapter.ContactViewHolder).binding.selectionLayout.performLongClick()
        val toolbar = fragment.binding.selectionToolbar
        assertEquals(android.view.View.VISIBLE, toolbar.visibility)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it is android.widget.ImageButton }.performClick()
        assertEquals(android.view.View.GONE, toolbar.visibility)
        // Selection must end both on screen and in the adapter's selectionMode flag.
        assertEquals(false, fragment.contactsAdapter.selectionMode)
    }
}

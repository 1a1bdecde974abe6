/*
 * Robolectric tests for the assigned-contacts part of Backgrounds. Contacts come from the
 * Phonebook test provider registered under the contacts authority, and assigned contacts are read
 * and written through the app component's DAO. The pick helper plays the whole flow: tap "assign
 * contact", answer the ACTION_PICK with a contact URI, then run any DexterActivity the permission
 * library starts. The database, Dexter and Phonebook singletons are reset before and after every
 * test, and each test waits on the looper for lists, toasts and sheets to show up.
 */
package com.zenvovo.phoneapp.ui.activities.background

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.contactpicker.AssignContactContentPicker
import app.contacts.Phonebook
import app.di.AppComponent
import app.ui.adapters.AssignedContactsAdapter
import com.karumi.dexter.Dexter
import com.karumi.dexter.DexterActivity
import com.zenvovo.phoneapp.AppClass
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.LauncherPath
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.data.room.DhunDb
import core.AppContextHolder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BackgroundsContactsTest {
    /**
     * A getter, not a stored value, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as AppClass

    /** DhunDb and Dexter are one per process: each test gets its own, and leaves none behind. */
    @Before @After
    fun fresh() {
        // Clearing the private static fields by reflection makes the next access build a new
        // database and a new Dexter.
        DhunDb::class.java.getDeclaredField("INSTANCE").run { isAccessible = true; set(null, null) }
        Dexter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Empties the fake contacts, so rows added in one test are gone in the next.
        Phonebook.reset()
    }

    /** The app's start-up sets [AppContextHolder.application] on a background thread; until then it is the previous test's app. */
    @Before
    fun appStarted() = waitFor { AppContextHolder.application === RuntimeEnvironment.getApplication() }

    private var screen: ActivityController<Backgrounds>? = null

    @After
    fun closeScreen() { screen?.close() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds with 30 ms sleeps and looper idles; a timeout falls through
        // to the caller's next assertion.
        while (!check() && System.currentTimeMillis() < deadline) { Thread.sleep(30); idle() }
    }

    /** Taps "assign contact" on [page] and answers the contacts pick with contact [contactId], running Dexter's request. */
    private fun pick(page: Backgrounds, contactId: Long) {
        // Must be followed by idle() so the pick intent has been started before it is read.
        page.binding.viewAssignContact.performClick()
        idle()
        val pick = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        // Answers the pick with a Contacts CONTENT_URI plus contactId, the shape the contacts
        // picker returns.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK,
            Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId)))
        // Pulls started activities until none remain, and sets up only the first DexterActivity so
        // the permission request completes; if no DexterActivity was started, nothing is built.
        generateSequence { shadowOf(page).nextStartedActivity }
            .firstOrNull { it.component?.className == DexterActivity::class.java.name }
            ?.let { Robolectric.buildActivity(DexterActivity::class.java, it).setup() }
        idle()
    }

    /** Job: on Backgrounds, a picked contact without a number is refused; one with a number is assigned, stored and listed. */
    @Test
    fun pickedContactIsAssignedStoredAndListed() {
        Phonebook.contact(1, "Ann")
        // The first contact gets no numbers and the second one number, which decides which pick is
        // accepted below.
        Phonebook.contact(2, "Bob", numbers = listOf("555-0200"))
        // The picked contact's row carries the name, photo and has-number columns the contacts provider gives it.
        Phonebook.data.filter { it[ContactsContract.Data.MIMETYPE] == ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE }
            .forEach {
                // The name given to the structured-name row becomes its display name.
                it[ContactsContract.Contacts.DISPLAY_NAME] = it[ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME]
                it[ContactsContract.Contacts.PHOTO_URI] = null
                // Only the row with CONTACT_ID 20, the id later picked for the contact that has a
                // number, reports a number; every other row reports "0".
                it[ContactsContract.Contacts.HAS_PHONE_NUMBER] = if (it[ContactsContract.Data.CONTACT_ID] == 20) "1" else "0"
            }
        // READ_CONTACTS is granted up front, so the app's permission check passes.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Registers Phonebook as the provider for ContactsContract.AUTHORITY, so the page's
        // contact queries hit the fake rows.
        Robolectric.setupContentProvider(Phonebook::class.java, ContactsContract.AUTHORITY)
        screen = Robolectric.buildActivity(Backgrounds::class.java).setup().visible()
        val page = screen!!.get()
        val dao = (app.generatedComponent() as AppComponent).assignedContactsDao.get()

        // Contact 10 has HAS_PHONE_NUMBER "0", so the page must refuse it with a toast.
        pick(page, 10)   // Ann has no number
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.invalid_contact_no_assign), ShadowToast.getTextOfLatestToast())
        // No "set_something" sheet after a refused pick, so nothing can be saved for that contact.
        assertNull(page.supportFragmentManager.findFragmentByTag("set_something"))

        // Contact 20 has a number, so the page shows the content picker sheet instead.
        pick(page, 20)
        waitFor { page.supportFragmentManager.findFragmentByTag("set_something") != null }
        (page.supportFragmentManager.findFragmentByTag("set_something") as AssignContactContentPicker).ui.saveConfig.performClick()
        // Two items means the add tile plus the one newly assigned contact.
        waitFor { (page.binding.selectedContacts.adapter as? AssignedContactsAdapter)?.itemCount == 2 }

        val stored = runBlocking { dao.getAllAssignedContacts() }!!
        // The number is stored with the dashes of "555-0200" removed, and only the accepted
        // contact is in the table.
        assertEquals(listOf("Bob" to "5550200"), stored.map { it.contact_name to it.contact_number })
        // drop(1) skips the add tile at position 0.
        assertEquals(listOf("Bob"), (page.binding.selectedContacts.adapter as AssignedContactsAdapter).currentList.drop(1).map { it.contact_name })   // after the add tile
    }

    /** Job: on Backgrounds (the launcher's drawer item), the row holds the add tile (it opens the contacts pick) and five contacts; "view all" shows once a sixth is assigned and opens the assigned-contacts list. */
    @Test
    fun viewAllShowsWhenContactsAreCutOffAndOpensTheList() {
        val dao = (app.generatedComponent() as AppComponent).assignedContactsDao.get()
        // Five contacts fill the row exactly, so "view all" must still be hidden.
        runBlocking { dao.insertAssignedContacts((1..5).map { AssignedContacts(contact_name = "Ann $it", contact_number = "55503$it", contact_id = "$it") }) }
        screen = LauncherPath.drawer(R.id.drawer_backgrounds, Backgrounds::class.java)
        val page = screen!!.get()
        val row = page.binding.selectedContacts
        // Six items are the add tile plus five contacts; the holder at position 0 must be bound
        // before it can be clicked.
        waitFor { row.adapter?.itemCount == 6 && row.findViewHolderForAdapterPosition(0) != null }
        assertEquals(View.GONE, page.binding.viewAllContacts.visibility)
        row.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The add tile starts the same ACTION_PICK as the "assign contact" button.
        assertEquals(Intent.ACTION_PICK, shadowOf(page).nextStartedActivityForResult.intent.action)

        // The sixth contact goes straight into the database, and the page is expected to react to
        // the change on its own.
        runBlocking { dao.insertAssignedContact(AssignedContacts(contact_name = "Ann 6", contact_number = "555036", contact_id = "6")) }
        waitFor { page.binding.viewAllContacts.visibility == View.VISIBLE }
        // The count stays at six after the sixth contact, so the row still shows the add tile and
        // five contacts while "view all" covers the rest.
        assertEquals(6, row.adapter!!.itemCount)
        page.binding.viewAllContacts.performClick()
        assertEquals(ViewAllAssignedContacts::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    /** Job: the assigned-contacts list (as Backgrounds' "view all" opens it) leads with an add tile that opens the contacts pick. */
    @Test
    fun assignedListAddTileOpensTheContactsPick() {
        // The list activity is built on its own, with an explicit intent to itself, rather than
        // through "view all".
        val list = Robolectric.buildActivity(ViewAllAssignedContacts::class.java, Intent(app, ViewAllAssignedContacts::class.java)).setup().visible().get()
        val grid = list.findViewById<RecyclerView>(R.id.list_view)
        waitFor { grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Position 0 of the list must start ACTION_PICK, as the tile on the Backgrounds row does.
        assertEquals(Intent.ACTION_PICK, shadowOf(list).nextStartedActivityForResult.intent.action)
    }
}

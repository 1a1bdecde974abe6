/*
 * Covers assigning call-screen backgrounds to contacts: from an image shared to the background
 * page, from the assigned-contacts page, and removing one. A fake contacts provider, Phonebook,
 * serves the rows. Dexter's permission activity, the crop activity and the contact picker are
 * answered by building those activities or by feeding results back through receiveResult. For a
 * shared image the helpers follow the page's order: crop, options sheet, contact pick, permission,
 * assign sheet. Database, Dexter and Phonebook state is reset before and after each test so
 * nothing carries over.
 */
package com.zenvovo.phoneapp.ui.activities.background

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.contactpicker.AssignContactContentPicker
import app.contactpicker.AssignContactContentPickerFragment
import app.contacts.Phonebook
import app.di.AppComponent
import com.karumi.dexter.Dexter
import com.karumi.dexter.DexterActivity
import com.yalantis.ucrop.UCropActivity
import com.zenvovo.phoneapp.AppClass
import core.AppContextHolder
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.LauncherPath
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.data.room.DhunDb
import com.zenvovo.phoneapp.modules.dialer.models.CallScreenConfig
import com.zenvovo.phoneapp.utils.utilities.DhunUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AssignContactBackgroundTest {
    private val app get() = RuntimeEnvironment.getApplication() as AppClass

    @Before @After
    fun fresh() {
        // Nulling these static instances makes the next use of the database and of Dexter build
        // new ones.
        DhunDb::class.java.getDeclaredField("INSTANCE").run { isAccessible = true; set(null, null) }
        Dexter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        Phonebook.reset()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The app's start-up sets [AppContextHolder.application] (whose folders the pages use) on a background thread. */
    @Before
    fun appStarted() = waitFor { AppContextHolder.application === app }

    /**
     * Polls for up to 10 s, with 20 ms sleeps and a main-looper drain each round. On timeout it
     * returns silently, and the following step fails instead.
     */
    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) { Thread.sleep(20); idle() }
    }

    /** Shares [photo] to the background page, crops it, picks contact [contactId] and saves the assign sheet. */
    private fun assign(photo: File, contactId: Long) {
        // An ACTION_SEND with an image type and EXTRA_STREAM has the shape of a share from another
        // app. Its file Uri points at the PNG written by contactsAndPhoto.
        val share = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo))
        val screen = Robolectric.buildActivity(BackgroundPage::class.java, share).setup()
        val page = screen.get()
        // The page starts the crop first, and its options sheet appears only after the crop result
        // comes back.
        crop(page)
        waitFor { page.supportFragmentManager.findFragmentByTag("intent_options") != null }
        (page.supportFragmentManager.findFragmentByTag("intent_options") as DialogFragment).requireView()
            .findViewById<View>(R.id.single_contact).performClick()
        idle()
        // The next start for a result after the single-contact click is the contact picker.
        val pick = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        // The result carries a contacts content Uri for the given id, which reaches the Phonebook
        // provider registered under the contacts authority.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK,
            Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId)))
        sheet(page).ui.saveConfig.performClick()
        // Waiting for the page to finish keeps one assign from overlapping the next.
        waitFor { page.isFinishing }
        screen.close()   // destroyed, so nothing of this page runs on into later tests
    }

    /** Answers the crop that [page] started with the crop screen's own result. */
    private fun crop(page: Activity) {
        // The crop can start from posted work, so the queue is polled with peek, which leaves the
        // record for the next line to take.
        waitFor { shadowOf(page).peekNextStartedActivityForResult() != null }
        val crop = shadowOf(page).nextStartedActivityForResult.intent
        // Only create is run. The crop activity's result code and result intent, whatever they are
        // by then, are passed back unchanged.
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop).create().get()
        shadowOf(page).receiveResult(crop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
    }

    /** Runs Dexter's contacts-permission request on [page], then gives the assign sheet it opens. */
    private fun sheet(page: AppCompatActivity): AssignContactContentPicker {
        // Drains started activities until Dexter's appears, and setting it up runs the permission
        // request. If none was started, the sheet is still awaited.
        generateSequence { shadowOf(page).nextStartedActivity }
            .firstOrNull { it.component?.className == DexterActivity::class.java.name }
            ?.let { Robolectric.buildActivity(DexterActivity::class.java, it).setup() }
        waitFor { page.supportFragmentManager.findFragmentByTag("set_something") != null }
        return page.supportFragmentManager.findFragmentByTag("set_something") as AssignContactContentPicker
    }

    /** Contacts Alice and Bob (ids 10, 20) with the columns a picked contact's row has, and a PNG to pick. */
    private fun contactsAndPhoto(): File {
        Phonebook.contact(1, "Alice", numbers = listOf("555-0101"))
        Phonebook.contact(2, "Bob", numbers = listOf("555-0200"))
        // Only the structured-name data rows are changed. DISPLAY_NAME takes the GIVEN_NAME value,
        // so each contact shows under its first name.
        Phonebook.data.filter { it[ContactsContract.Data.MIMETYPE] == ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE }
            .forEach { it[ContactsContract.Contacts.DISPLAY_NAME] = it[ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME]; it[ContactsContract.Contacts.PHOTO_URI] = null; it[ContactsContract.Contacts.HAS_PHONE_NUMBER] = "1" }
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Registers Phonebook for the contacts authority, so the app's ContactsContract queries
        // reach it.
        Robolectric.setupContentProvider(Phonebook::class.java, ContactsContract.AUTHORITY)
        val photo = File(app.cacheDir, "beach.png")
        // A 40 by 30 PNG at quality 100. The chosen-image test later checks that these same
        // dimensions come out of the crop.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return photo
    }

    /** Job: an image shared to the background page is assigned to two picked contacts; the call screen finds it by number. */
    @Test
    fun sharedImageIsAssignedToTwoContactsAndFoundByNumber() {
        val photo = contactsAndPhoto()

        // The two assigns run one after the other, each on a fresh page that is closed at the end.
        assign(photo, 10)
        assign(photo, 20)

        val component = app.generatedComponent() as AppComponent
        // The DAO call suspends, so it runs under runBlocking. Sorting by name fixes the order so
        // that stored[1] is the second contact.
        val stored = runBlocking { component.assignedContactsDao.get().getAllAssignedContacts() }!!.sortedBy { it.contact_name }
        assertEquals(listOf("Alice", "Bob"), stored.map { it.contact_name })
        // For example, 555-0101 is stored as 5550101: the hyphen is dropped.
        assertEquals(listOf("5550101", "5550200"), stored.map { it.contact_number })   // stored normalized
        stored.forEach { assertEquals("CB_SINGLE", it.type); assertEquals("MEDIA_IMAGE", it.mediaType); assertTrue(File(it.mediaPath).length() > 0) }

        fun lookup(number: String) = runBlocking {
            // A default CallScreenConfig goes in. The result is marked customAssigned only when
            // the number matches an assigned row, and then it carries that row's media path.
            DhunUtil.getCallConfigForCallScreen(app, component.contactsHelper.get(), number, CallScreenConfig(), component.assignedContactsRepo.get())
        }
        val bob = lookup("5550200")   // the normalized key the call-config loader passes
        assertTrue(bob.customAssigned)
        assertEquals(stored[1].mediaPath, bob.mediaPath)
        assertFalse(lookup("5550999").customAssigned)   // an unassigned number gets the default
    }

    /** Job: on the assigned contacts (launcher drawer, Customize call screen, Background, contacts row), a picked contact's sheet "Choose image" crops a picked image and assigns it to the contact. */
    @Test
    fun pickedContactGetsAChosenImage() {
        val photo = contactsAndPhoto()
        val background = LauncherPath.backgroundPage()
        val screen = LauncherPath.tap(background, background.binding.contacts, AssignContactsBackground::class.java)
        val page = screen.get()
        // The fab starts a contact pick for a result. Answering it with id 20 leads to Dexter's
        // permission request and then the assign sheet.
        page.binding.fab.performClick()
        val pick = shadowOf(page).nextStartedActivityForResult.intent
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 20)))
        sheet(page).ui.mediaRow.performClick()   // "Choose image"
        // Here the gallery pick comes before the crop, the reverse of the shared-image path, where
        // the crop comes first.
        val gallery = shadowOf(page).nextStartedActivityForResult.intent
        shadowOf(page).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        crop(page)

        val dao = (app.generatedComponent() as AppComponent).assignedContactsDao.get()
        // The row is written after the crop result is handled, so the table is polled until it is
        // non-empty.
        waitFor { !runBlocking { dao.getAllAssignedContacts() }.isNullOrEmpty() }
        val stored = runBlocking { dao.getAllAssignedContacts() }!!.single()
        assertEquals(listOf("Bob", "CB_SINGLE", "MEDIA_IMAGE"), listOf(stored.contact_name, stored.type, stored.mediaType))
        // inJustDecodeBounds reads only the header, filling outWidth and outHeight without
        // decoding the pixels.
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(stored.mediaPath, it) }
        assertEquals(listOf(40, 30), listOf(size.outWidth, size.outHeight))   // the picture keeps its size
        screen.close()
    }

    /** Job: the background page's contacts row (launcher drawer, Customize call screen, Background) opens the contact backgrounds; a contact's options sheet names its choices, and Remove asks, then deletes the contact's call screen. */
    @Test
    fun assignedContactsOptionsRemoveTheCallScreen() {
        val dao = (app.generatedComponent() as AppComponent).assignedContactsDao.get()
        // Seeds one assigned row straight into the DAO, so this test needs no contacts provider,
        // picker or crop.
        runBlocking { dao.insertAssignedContact(AssignedContacts(contact_id = "1", contact_name = "Alice", contact_number = "5550101", type = "CB_SINGLE", mediaType = "MEDIA_IMAGE", mediaPath = "/alice.png")) }
        val background = LauncherPath.backgroundPage()
        val screen = LauncherPath.tap(background, background.binding.contacts, AssignContactsBackground::class.java)
        val grid = screen.get().binding.recyclerView
        // The grid fills from the DAO asynchronously. Measuring and laying out inside the poll
        // rebinds it until position 0 has a holder.
        waitFor { grid.measure(0, 0); grid.layout(0, 0, 1080, 1920); grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        // single fails if the click opened no sheet or more than one.
        val sheet = screen.get().supportFragmentManager.fragments.filterIsInstance<AssignContactContentPickerFragment>().single()
        assertEquals(listOf("Remove", "Close", "Change"), listOf(sheet.ui.cancelOption, sheet.ui.closeOption, sheet.ui.selectOption).map { (it as TextView).text.toString() })
        sheet.ui.cancelOption.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { runBlocking { dao.getAllAssignedContacts() }.isNullOrEmpty() }
        // The DAO can give null for an empty table, so null is compared as an empty list.
        assertEquals(emptyList<AssignedContacts>(), runBlocking { dao.getAllAssignedContacts() } ?: emptyList<AssignedContacts>())
        screen.close()
    }
}

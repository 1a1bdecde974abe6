/*
 * Robolectric tests of the full-screen photo viewer and its assign-to-contact flow. Each viewer is
 * built from intent extras that list image paths or URLs. A photo's assign button starts a contact
 * pick, and the test answers that pick with a contact URI served by the Phonebook content
 * provider. Any Dexter permission screen is then run, and the assign sheet is saved so the
 * resulting AssignedContacts row in DhunDb can be checked. The DhunDb, Dexter and Phonebook
 * singletons are cleared before and after every test. The order phonebook(), pick(), saveSheet()
 * is required, because each step consumes what the previous one set up.
 */
package com.zenvovo.phoneapp.ui.activities.background

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import app.callscreen.CacheFiles
import app.contactpicker.AssignContactContentPicker
import app.contacts.Phonebook
import app.di.AppComponent
import app.ui.adapters.MediaAdapter
import com.karumi.dexter.Dexter
import com.karumi.dexter.DexterActivity
import com.zenvovo.phoneapp.AppClass
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.data.room.DhunDb
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.UnsplashServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FullscreenImageViewerTest {
    /**
     * This is a getter, so it returns the current test's application on every access rather than
     * one captured when the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication() as AppClass

    @Before @After
    fun fresh() {
        // Clearing the static instance by reflection makes the next database access build a new
        // database for this test's app.
        DhunDb::class.java.getDeclaredField("INSTANCE").run { isAccessible = true; set(null, null) }
        // Dexter's static instance is cleared so that each test's permission request starts from a
        // new one.
        Dexter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        Phonebook.reset()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        // Waits up to 10 s and returns silently on timeout, leaving the caller's assertions to
        // report the failure.
        while (!check() && System.currentTimeMillis() < deadline) { Thread.sleep(20); idle() }
    }

    /**
     * Writes two 8x8 PNGs, h1 and h2, into the category's folder and returns them in that order.
     */
    private fun photos(category: String) = (1..2).map { i -> File(CacheFiles.categoryDir(category), "h$i.png").apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } } }

    /**
     * Opens the viewer at start position 1, which is the second photo.
     */
    private fun viewer(category: String, files: List<File>) = viewer(category, files.map { it.absolutePath }, 1)

    private fun viewer(category: String, images: List<String>, start: Int): FullscreenImageViewer {
        val intent = Intent().putExtra("CAT_NAME", category).putExtra("images", ArrayList(images))
            .putExtra("start_position", start).putExtra("should_center_crop", true)
        // setup() runs the activity through create, start and resume; visible() attaches its
        // window, so the list can be laid out and clicked.
        val viewer = Robolectric.buildActivity(FullscreenImageViewer::class.java, intent).setup().visible().get()
        // The idle runs any adapter updates the activity posted while it started.
        idle()
        return viewer
    }

    private fun tapAssign(viewer: FullscreenImageViewer) {
        val list = viewer.binding.recyclerView
        // The list is laid out by hand so that it has child views whose holders can be looked up.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // The first laid-out child is mapped back to its adapter position, and its PhotoHolder's
        // pick button is the one tapped.
        val holder = list.findViewHolderForAdapterPosition(list.getChildAdapterPosition(list.getChildAt(0))) as MediaAdapter.PhotoHolder
        holder.binding.btnPickPhoto.performClick()
    }

    /** Job: the full-screen viewer pages through a category's photos, and a photo's assign button opens the contact picker; no photos: it closes. */
    @Test
    fun photosArePagedAndAssignOpensTheContactPicker() {
        val files = photos("Hills")
        val viewer = viewer("Hills", files)
        assertEquals(2, viewer.binding.recyclerView.adapter!!.itemCount)
        tapAssign(viewer)
        // The shadow records the activity started for a result; assigning must begin with a
        // contact pick.
        assertEquals(Intent.ACTION_PICK, shadowOf(viewer).nextStartedActivityForResult.intent.action)
        // mediaUrl holds the path of the photo being assigned, which must be one of the category's
        // two files.
        assertTrue(viewer.mediaUrl in files.map { it.absolutePath })

        // With an empty image list, setup() alone is enough for the activity to finish itself.
        val empty = Robolectric.buildActivity(FullscreenImageViewer::class.java, Intent().putExtra("images", ArrayList<String>())).setup().get()
        assertTrue(empty.isFinishing)
    }

    /** Alice (two numbers) and Nobody (no number) in the contacts provider, READ_CONTACTS granted. */
    private fun phonebook() {
        // The contact ids given here are not the ids later passed to pick(); the tests rely only
        // on pick(…, 10) resolving to the two-number contact and pick(…, 20) to the one with no
        // number.
        Phonebook.contact(1, "Alice", numbers = listOf("555-0101", "555-0102"))
        Phonebook.contact(2, "Nobody")
        // The picked contact's row carries the name and photo columns the contacts provider gives it.
        Phonebook.data.filter { it[ContactsContract.Data.MIMETYPE] == ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE }
            .forEach { it[ContactsContract.Contacts.DISPLAY_NAME] = it[ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME]; it[ContactsContract.Contacts.PHOTO_URI] = null }
        // READ_CONTACTS is granted so the app's contact queries are not turned away by a
        // permission check.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Registers Phonebook under the contacts authority, so resolver queries on
        // ContactsContract URIs reach it.
        Robolectric.setupContentProvider(Phonebook::class.java, ContactsContract.AUTHORITY)
    }

    /** Taps the shown photo's assign button and answers the contact picker with contact [contactId]; Dexter's screen runs. */
    private fun pick(viewer: FullscreenImageViewer, contactId: Long) {
        tapAssign(viewer)
        // The pick intent recorded by the shadow is answered with RESULT_OK and a contact URI
        // built with ContentUris.withAppendedId, just as the contacts app would return it.
        val pick = shadowOf(viewer).nextStartedActivityForResult.intent
        shadowOf(viewer).receiveResult(pick, Activity.RESULT_OK,
            Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId)))
        // Started activities are drained until a DexterActivity intent turns up, and only then is
        // it built so Dexter's permission check runs. The sequence ends at the first null, so if
        // no such intent exists nothing is run.
        generateSequence { shadowOf(viewer).nextStartedActivity }
            .firstOrNull { it.component?.className == DexterActivity::class.java.name }
            ?.let { Robolectric.buildActivity(DexterActivity::class.java, it).setup() }
        idle()
    }

    /** Saves the assign sheet and gives what DhunDb then holds. */
    private fun saveSheet(viewer: FullscreenImageViewer): List<AssignedContacts> {
        // The sheet is added asynchronously after the contact lookup, so the test waits for its
        // tag before clicking save.
        waitFor { viewer.supportFragmentManager.findFragmentByTag("set_something") != null }
        (viewer.supportFragmentManager.findFragmentByTag("set_something") as AssignContactContentPicker).ui.saveConfig.performClick()
        val dao = (app.generatedComponent() as AppComponent).assignedContactsDao.get()
        // Saving is done off the main thread, so the DAO is polled until a row appears.
        waitFor { runBlocking { dao.getAllAssignedContacts() }.orEmpty().isNotEmpty() }
        val stored = runBlocking { dao.getAllAssignedContacts() }!!
        assertEquals(listOf("Alice"), stored.map { it.contact_name })
        assertEquals("5550101,5550102", stored[0].contact_number)   // both numbers, normalized
        assertEquals("CB_SINGLE", stored[0].type); assertEquals("MEDIA_IMAGE", stored[0].mediaType)
        assertEquals(File(CacheFiles.getMediaDir("MEDIA_IMAGE")), File(stored[0].mediaPath).parentFile)   // moved into the image folder
        // A non-empty file shows that the media was actually copied or downloaded, and not only
        // that its path was stored.
        assertTrue(File(stored[0].mediaPath).length() > 0)
        return stored
    }

    /** Job: the viewer's photo is assigned to the contact picked from the contacts app; a contact without numbers is refused. */
    @Test
    fun shownPhotoIsAssignedToThePickedContact() {
        // The contact provider must be set up before any pick, because pick() answers with URIs
        // into it.
        phonebook()
        val files = photos("Dunes")
        val viewer = viewer("Dunes", files)

        pick(viewer, 20)   // no numbers: refused
        assertEquals(viewer.getString(R.string.emptyContacts), ShadowToast.getTextOfLatestToast())
        // A refused contact leaves no assign sheet behind.
        assertEquals(null, viewer.supportFragmentManager.findFragmentByTag("set_something"))

        pick(viewer, 10)
        val stored = saveSheet(viewer)
        assertTrue(files.none { it.absolutePath == stored[0].mediaPath })   // a copy, the category keeps its photo
        // The category's own files are all still present after the assignment.
        assertTrue(files.all { it.exists() })
    }

    /** Job: a remote template shown in the viewer is downloaded and assigned to the picked contact; a link that fails to download is refused. */
    @Test
    fun remoteTemplateIsDownloadedAndAssigned() {
        phonebook()
        // The local server is stopped in finally, so it does not keep running after a failure.
        val server = UnsplashServer()
        try {
            val base = server.start()
            // The base URL is used directly as a prefix; start = 0 shows the link that the server
            // does not serve.
            val viewer = viewer("Remote", listOf("${base}gone/a1.jpg", "${base}media/a2.png"), start = 0)
            pick(viewer, 10)   // the first link is not served
            // The download fails asynchronously, so the test waits for its toast.
            waitFor { ShadowToast.getTextOfLatestToast() == viewer.getString(R.string.unable_to_download_file) }
            assertEquals(viewer.getString(R.string.unable_to_download_file), ShadowToast.getTextOfLatestToast())
            assertEquals(null, viewer.supportFragmentManager.findFragmentByTag("set_something"))

            // Scrolling to the second page and idling makes it the first laid-out child that
            // tapAssign uses.
            viewer.binding.recyclerView.scrollToPosition(1); idle()
            pick(viewer, 10)
            saveSheet(viewer)
        } finally {
            server.stop()
        }
    }
}

/*
 * Robolectric tests of call-screen assignments for contact groups, run through the launcher's
 * groups tab and the app's Hilt-generated component. Every test starts from a new DhunDb instance
 * and an empty Phonebook, and it waits until the app has stored itself in AppContextHolder. One
 * test assigns a category to a group through the picker sheet and the ViewAllCaegories result,
 * then resolves several numbers with DhunUtil.getCallConfigForCallScreen to check the precedence
 * of the sources. The other seeds a group assignment and removes it through the options sheet and
 * its confirmation dialog.
 */
package com.zenvovo.phoneapp.modules.dialer.fragments.groups

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.provider.ContactsContract
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.callscreen.CacheFiles
import app.contactpicker.AssignContactContentPicker
import app.contactpicker.AssignContactContentPickerFragment
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import app.contacts.Phonebook
import app.di.AppComponent
import app.helpers2.getPreferences
import com.zenvovo.phoneapp.AppClass
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.data.model.Categories
import com.zenvovo.phoneapp.data.room.DhunDb
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.modules.dialer.models.CallScreenConfig
import com.zenvovo.phoneapp.ui.activities.background.ViewAllCaegories
import com.zenvovo.phoneapp.utils.utilities.DhunUtil
import core.AppContextHolder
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
import java.io.File
import com.zenvovo.phoneapp.modules.dialer.activities.LauncherPath

@RunWith(RobolectricTestRunner::class)
class GroupAssignBackgroundTest {
    /**
     * This is a getter rather than a stored value, so each use reads the application of the test
     * that is currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication() as AppClass

    /**
     * Running both before and after each test keeps one test's database and contacts from leaking
     * into the next.
     */
    @Before @After
    fun fresh() {
        // Clearing the private INSTANCE field through reflection makes the next database access
        // build a new DhunDb.
        DhunDb::class.java.getDeclaredField("INSTANCE").run { isAccessible = true; set(null, null) }
        Phonebook.reset()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each pass sleeps and then idles the main looper, so work posted by background threads is
     * delivered. The wait gives up after 10 seconds and leaves the assertions to fail.
     */
    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) { Thread.sleep(20); idle() }
    }

    /** The app's start-up sets [AppContextHolder.application] (whose folders the category lookup uses) on a background thread. */
    @Before
    fun appStarted() = waitFor { AppContextHolder.application === app }

    /** Job: a category assigned to a group from its detail screen is the call screen of its members; a member's own assignment comes first, a number in no group gets its contact's photo when "use_contact_image_as_background" is on, else the default. */
    @Test
    fun groupCategoryIsFoundForMembersAfterTheirOwnAssignment() {
        // Group 7 has two members. The third contact is in no group and the fourth has only a
        // photo, which covers each branch of the lookup.
        Phonebook.group(7, "Family")
        Phonebook.contact(1, "Alice", numbers = listOf("555-0101"), more = arrayOf(Phonebook.member(7)))
        Phonebook.contact(2, "Bob", numbers = listOf("555-0200"), more = arrayOf(Phonebook.member(7)))
        Phonebook.contact(3, "Carl", numbers = listOf("555-0300"))
        Phonebook.contact(4, "Dora", numbers = listOf("555-0400"))
        // Only the fourth contact's first data row gets a photo URI, so contacts without one keep
        // none.
        Phonebook.data.first { it[ContactsContract.Data.RAW_CONTACT_ID] == 4 }[ContactsContract.Data.PHOTO_URI] = "content://photos/4"
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        Robolectric.setupContentProvider(Phonebook::class.java, ContactsContract.AUTHORITY)
        // An 8 by 8 PNG is written into the Sunset category folder, so the category lookup finds a
        // file there. The mediaPath assertion for the group member expects this file.
        File(CacheFiles.categoryDir("Sunset"), "s.png").outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val component = app.generatedComponent() as AppComponent
        val dao = component.assignedContactsDao.get()
        // The contact's own assignment is stored under her digits-only number, and the lookups
        // below use the same form.
        runBlocking { dao.insertAssignedContact(AssignedContacts(contact_name = "Alice", contact_number = "5550101", type = "CB_SINGLE", mediaType = "MEDIA_IMAGE", mediaPath = "/alice.png")) }

        val activity = LauncherPath.dialer().setup().get()
        activity.binding.bottomNavigation.selectedItemId = R.id.nav_groups
        idle()
        val host = activity.supportFragmentManager.findFragmentById(activity.binding.frameLayout.id) as NavHostFragment
        val groups = host.childFragmentManager.primaryNavigationFragment as GroupsFragment
        val list = groups.binding.list
        // Layout is redone on every poll so that rows appear once the groups load. One row means
        // the single seeded group.
        waitFor { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.childCount == 1 }
        list.getChildAt(0).findViewById<android.view.View>(R.id.container).performClick()
        idle()
        val detail = host.childFragmentManager.primaryNavigationFragment as GroupDetailFragment
        detail.binding.assignButton.performClick()
        idle()
        val sheet = detail.childFragmentManager.findFragmentByTag("set_something") as AssignContactContentPicker
        sheet.ui.secondaryButton.performClick()                      // the category row
        // Choosing the category row starts ViewAllCaegories for a result, and the test answers
        // that request directly.
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ViewAllCaegories::class.java.name, pick.component!!.className)
        // The returned Categories has only a name. Its empty images field is not used by the
        // assertions, which read the file from the category folder.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
            Intent().putExtra("CATEGORY", Categories(category_images = "", category_name = "Sunset")))
        // The assignment for group 7 is saved asynchronously, so the lookups wait until the DAO
        // returns it.
        waitFor { runBlocking { dao.getAssignedContactByGroupId(7) } != null }

        // Each lookup starts from a fresh CallScreenConfig, so no result carries over into the
        // next one.
        fun lookup(number: String) = runBlocking {
            DhunUtil.getCallConfigForCallScreen(app, component.contactsHelper.get(), number, CallScreenConfig(), component.assignedContactsRepo.get())
        }
        val alice = lookup("5550101")
        assertEquals("/alice.png", alice.mediaPath)                  // her own assignment comes first
        assertFalse(alice.isGroup)
        val bob = lookup("5550200")
        // The second contact has no assignment of her own, so her result comes from her group, as
        // isGroup shows.
        assertTrue(bob.customAssigned && bob.isGroup)
        assertEquals("CB_CATEGORY" to "Sunset", bob.type to bob.categoryName)
        assertTrue(bob.mediaPath.endsWith("/Sunset/s.png"))
        assertFalse(lookup("5550300").customAssigned)                // in no group, nothing assigned: the default
        assertFalse(lookup("5550400").contactImageBackground)        // her photo, but the setting is off
        // commit() stores the switch synchronously, so the lookups after it see it turned on.
        app.getPreferences()!!.edit().putBoolean("use_contact_image_as_background", true).commit()
        val dora = lookup("5550400")
        assertTrue(dora.customAssigned && dora.contactImageBackground)
        assertEquals("content://photos/4", dora.mediaPath)
        // Turning the switch on changes nothing for a contact without a photo.
        assertFalse(lookup("5550300").customAssigned)                // no photo: still the default
    }

    /** Job: a group's call screen is removed from its screen: the assign button offers the assignment's options, whose remove (cancel) asks, and Unassign deletes it. */
    @Test
    fun groupCallScreenIsRemoved() {
        Phonebook.group(7, "Family")
        Phonebook.contact(1, "Alice", numbers = listOf("555-0101"), more = arrayOf(Phonebook.member(7)))
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        Robolectric.setupContentProvider(Phonebook::class.java, ContactsContract.AUTHORITY)
        val dao = (app.generatedComponent() as AppComponent).assignedContactsDao.get()
        // A group assignment already exists before the screen opens, which is the case where the
        // assign button shows the assignment's options.
        runBlocking { dao.insertAssignedContact(AssignedContacts(assignedType = "ASSIGNED_GROUP", groupId = 7, type = "CB_CATEGORY", categoryName = "Sunset")) }

        val activity = LauncherPath.dialer().setup().get()
        activity.binding.bottomNavigation.selectedItemId = R.id.nav_groups
        idle()
        val host = activity.supportFragmentManager.findFragmentById(activity.binding.frameLayout.id) as NavHostFragment
        val list = (host.childFragmentManager.primaryNavigationFragment as GroupsFragment).binding.list
        waitFor { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.childCount == 1 }
        list.getChildAt(0).findViewById<android.view.View>(R.id.container).performClick()
        idle()
        val detail = host.childFragmentManager.primaryNavigationFragment as GroupDetailFragment
        // The assign button is clicked only after the screen has loaded the group's assignment,
        // because the options sheet looked up below is expected in that state.
        waitFor { detail.assignedContacts != null }
        detail.binding.assignButton.performClick()
        idle()
        (detail.childFragmentManager.findFragmentByTag("assigned_option") as AssignContactContentPickerFragment).ui.cancelOption.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The deletion runs asynchronously, so the test polls until the DAO no longer finds a row
        // for group 7.
        waitFor { runBlocking { dao.getAssignedContactByGroupId(7) } == null }
        assertEquals(null, runBlocking { dao.getAssignedContactByGroupId(7) })
    }
}

/*
 * Tests the manage-profiles screen against the real WelviTroDb, cleared before each test, which
 * starts with four built-in profiles. Overlay access and the WRITE_SETTINGS app-op are set through
 * Robolectric shadows. Without them, a tap asks for access or the issue panel shows, and with
 * them, a tap opens the "profile_option" sheet. Confirmation dialogs are driven through confirm().
 * Database changes are awaited by polling the DAO and the adapter.
 */
package com.zenvovo.phoneapp.modules.welvitro.activities

import android.app.AppOpsManager
import android.content.DialogInterface
import android.content.pm.ShortcutManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.welvitro.db.WelviTroDb
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import profilesheet.ProfileCategorySheet

@RunWith(RobolectricTestRunner::class)
class ManageProfileActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Each test has its own app and files, so the database singleton of an earlier test is dropped. */
    @Before
    fun freshDatabase() = WelviTroDb::class.java.getDeclaredField("instance").run { isAccessible = true; set(null, null) }

    /**
     * Runs every task due on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 5 s, then asserts, so a timeout fails the test.
     */
    private fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!what() && System.currentTimeMillis() < deadline) { idle(); Thread.sleep(10) }
        assertTrue(what())
    }

    /**
     * runBlocking holds the test thread until the DAO returns the full list.
     */
    private fun profiles() = runBlocking { WelviTroDb.getDatabase(app).profileDao().getAllProfiles() }

    /**
     * Sets the WRITE_SETTINGS app-op for this app's uid and package. MODE_ERRORED makes the issue
     * panel ask for the access.
     */
    private fun writeSettings(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, mode)

    private fun grant() {
        ShadowSettings.setCanDrawOverlays(true)
        writeSettings(AppOpsManager.MODE_ALLOWED)
    }

    /**
     * The list must reach its four built-in profiles before a test acts on it.
     */
    private fun launch(): ManageProfileActivity =
        Robolectric.buildActivity(ManageProfileActivity::class.java).setup().get().also { manage ->
            waitFor { manage.profileAdapter?.itemCount == 4 }
        }

    /**
     * When no profile has the name, indexOfFirst gives -1, no view holder is found, and !! throws.
     * Layout at 5000 px creates every row's holder.
     */
    private fun tapRow(manage: ManageProfileActivity, name: String) {
        val list = manage.ui.profilesRecyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        list.findViewHolderForAdapterPosition(manage.profileAdapter!!.profiles.indexOfFirst { it.name == name })!!.itemView.performClick()
        idle()
    }

    /**
     * The sheet only appears once access is granted, so grant() must come first.
     */
    private fun sheet(manage: ManageProfileActivity, name: String): ProfileCategorySheet {
        tapRow(manage, name)
        return manage.supportFragmentManager.findFragmentByTag("profile_option") as ProfileCategorySheet
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * The looper is idled before the click so the dialog is showing, and after it so the click's
     * work runs.
     */
    private fun confirm() { idle(); dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle() }

    /** Job: the built-in profiles are listed; a tap asks for overlay access first, then activates from the sheet; the header restores normal calls. */
    @Test
    fun profileIsActivatedFromItsSheetAndRestored() {
        val manage = launch()
        val name = app.getString(R.string.no_new_calls)
        tapRow(manage, name)
        // Without overlay access, a tap shows a dialog and opens no sheet.
        assertNull(manage.supportFragmentManager.findFragmentByTag("profile_option"))
        assertTrue(dialog().isShowing)

        grant()
        sheet(manage, name).bsCategorieOptionBinding.activateProfile.performClick()
        confirm()
        // Activation is written to the database, and the header then shows the profile's name.
        waitFor { profiles().single { it.name == name }.active }
        waitFor { manage.findViewById<TextView>(R.id.profile_name).text.toString() == name }

        // The header's secondary action restores normal calls, which clears every active flag
        // after confirmation.
        manage.ui.secondaryActionText.performClick()
        confirm()
        waitFor { profiles().none { it.active } }
    }

    /** Job: a profile's sheet pins its shortcut, opens it for editing and deletes it; the issue panel's fix opens write-settings access. */
    @Test
    fun sheetPinsEditsAndDeletesAndIssueIsFixed() {
        writeSettings(AppOpsManager.MODE_ERRORED)
        val manage = launch()
        // Since WRITE_SETTINGS is errored, the issue panel shows the permission title, and its
        // button opens the system write-settings screen.
        assertEquals(app.getString(R.string.permission_required_title), manage.issueUi.itemBinding.titleText.text.toString())
        manage.issueUi.actionButton.performClick()
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(manage).nextStartedActivity.action)

        grant()
        val name = app.getString(R.string.vip_lists)
        sheet(manage, name).bsCategorieOptionBinding.createShortcut.performClick()
        // Exactly one shortcut must be pinned, labelled with the profile's name.
        val pinned = app.getSystemService(ShortcutManager::class.java).pinnedShortcuts.single()
        assertEquals(name, pinned.shortLabel)

        sheet(manage, name).bsCategorieOptionBinding.editProfile.performClick()
        val edit = shadowOf(manage).nextStartedActivity
        assertEquals(EditProfileActivity::class.java.name, edit.component!!.className)

        sheet(manage, name).bsCategorieOptionBinding.deleteProfile.performClick()
        confirm()
        waitFor { profiles().none { it.name == name } }
        // Three of the four profiles remain after the delete.
        waitFor { manage.profileAdapter!!.itemCount == 3 }
    }
}

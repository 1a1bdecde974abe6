/*
 * Covers adding, editing and icon picking of call profiles against the real WelviTroDb, whose
 * static singletons are cleared before each test. ManageProfileActivity is launched with overlay
 * access granted and must list four built-in profiles before anything else happens. The add and
 * edit screens are built from the intent that the manage screen started. Their pickers are driven
 * through the latest shown dialog. Saving is asynchronous, so waitFor polls with the looper idled,
 * and profiles() reads the DAO directly to see what was stored.
 */
package com.zenvovo.phoneapp.modules.welvitro.activities

import android.Manifest
import android.app.AlarmManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.maltaisn.icondialog.IconDialog
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.welvitro.db.WelviTroDb
import com.zenvovo.phoneapp.modules.welvitro.receiver.CallActionReceiver
import constants.ApiConstants
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowToast
import profilesheet.ProfileCategorySheet

@RunWith(RobolectricTestRunner::class)
class AddProfileActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Each test has its own app and files, so the database and icon pack singletons of an earlier test are dropped. */
    @Before
    fun freshDatabase() = listOf("instance", "iconPack").forEach { name ->
        WelviTroDb::class.java.getDeclaredField(name).run { isAccessible = true; set(null, null) }
    }

    /**
     * Runs every task due on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 5 s with 10 ms sleeps, then asserts, so a timeout fails the test here.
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
     * Clicks the list row at position in the newest AlertDialog, using the position as the id as
     * well.
     */
    private fun pick(position: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, position, position.toLong())

    /**
     * The time is set first, and then the positive button is clicked so the dialog reports it.
     */
    private fun setTime(hour: Int, minute: Int) = (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
        updateTime(hour, minute)
        getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Overlay access must be granted before launch, and the list must reach its four built-in
     * profiles before a test goes on.
     */
    private fun manage(): ManageProfileActivity {
        ShadowSettings.setCanDrawOverlays(true)
        return Robolectric.buildActivity(ManageProfileActivity::class.java).setup().get().also { manage ->
            waitFor { manage.profileAdapter?.itemCount == 4 }
        }
    }

    /** Job: the add screen refuses an empty name, then saves a weekly reject profile with its alarms, which the manage list shows. */
    @Test
    fun weeklyRejectProfileIsSavedWithAlarmsAndListed() {
        val manage = manage()
        manage.ui.addButton.performClick()
        val add = Robolectric.buildActivity(AddProfileActivity::class.java, shadowOf(manage).nextStartedActivity).setup().get()
        add.ui.saveButton.performClick()
        // With an empty name, the screen shows a toast instead of saving.
        assertEquals(app.getString(R.string.give_name_profile), ShadowToast.getTextOfLatestToast())

        add.ui.inputField.setText("Night shift")
        // The fifth item of this row's list leads to the "time_repeating" type checked below.
        add.ui.thirdLabel.performClick(); pick(4)
        add.ui.mondayChip.isChecked = true
        // Only Monday and this chip are checked, yet "Friday" is saved, so this chip is the one
        // stored as Friday.
        add.ui.firstChip.isChecked = true
        // The two rows open time pickers, set here to 22:00 and then 23:30.
        add.ui.hintText.performClick(); setTime(22, 0)
        add.ui.labelText.performClick(); setTime(23, 30)
        add.ui.firstLabel.performClick(); pick(0)
        // The reject-only-unknown option is saved as "action_reject_unknown".
        add.ui.optionGroup.check(R.id.reject_only_unknown)
        add.ui.noteInput.setText("Driving, call back later")
        add.ui.saveButton.performClick()
        waitFor { add.isFinishing }

        val saved = profiles().single { it.name == "Night shift" }
        assertEquals("time_repeating", saved.timeType)
        // The days are stored as a JSON array string, in the order Monday and then Friday.
        assertEquals("[\"Monday\",\"Friday\"]", saved.days)
        assertEquals("action_reject_unknown", saved.rejectType)
        assertEquals("Driving, call back later", saved.rejectMessage)
        // Only alarms aimed at CallActionReceiver are kept, and both a start and a cancel action
        // must be scheduled. The set comparison ignores the count and the order.
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertEquals(setOf(ApiConstants.PROFILE_START_ACTION, ApiConstants.PROFILE_CANCEL_ACTION),
            alarms.map { shadowOf(it.operation).savedIntent }.filter { it.component?.className == CallActionReceiver::class.java.name }.map { it.action }.toSet())
        // The manage list updates by itself from the database, with no further action.
        waitFor { manage.profileAdapter!!.profiles.any { it.name == "Night shift" } }
    }

    /** Job: the edit screen opened from a profile's sheet refuses an empty name, then saves a new name, duration and reject scope. */
    @Test
    fun profileIsEditedFromItsSheet() {
        val manage = manage()
        // WRITE_SETTINGS is granted before the row is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS)
        val name = app.getString(R.string.vip_lists)
        val list = manage.ui.profilesRecyclerView
        // Measuring and laying out at 5000 px tall creates view holders for every row, so
        // findViewHolderForAdapterPosition does not return null.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        // The row id is kept so the test can check that the edit updates the same row rather than
        // adding one.
        val before = profiles().single { it.name == name }
        list.findViewHolderForAdapterPosition(manage.profileAdapter!!.profiles.indexOfFirst { it.name == name })!!.itemView.performClick()
        idle()
        (manage.supportFragmentManager.findFragmentByTag("profile_option") as ProfileCategorySheet).bsCategorieOptionBinding.editProfile.performClick()
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java, shadowOf(manage).nextStartedActivity).setup().get()
        assertEquals(name, edit.ui.inputField.text.toString())

        edit.ui.inputField.setText("")
        edit.ui.saveButton.performClick()
        // An empty name on the edit screen gives a different toast from the add screen's.
        assertEquals(app.getString(R.string.enter_profile_name), ShadowToast.getTextOfLatestToast())

        edit.ui.inputField.setText("Family only")
        // The first duration item is saved as 30 minutes.
        edit.ui.thirdLabel.performClick(); pick(0)
        edit.ui.optionGroup.check(R.id.reject_only_unknown)
        edit.ui.saveButton.performClick()
        waitFor { edit.isFinishing }

        val saved = profiles().single { it.id == before.id }
        assertEquals("Family only", saved.name)
        assertEquals(30, saved.minutes)
        assertEquals("action_reject_unknown", saved.rejectType)
        waitFor { manage.profileAdapter!!.profiles.any { it.name == "Family only" } }
    }

    /** Job: the add screen's icon opens the icon dialog listing the profile icons; the picked icon is shown and saved with the profile. */
    @Test
    fun pickedIconIsShownAndSaved() {
        val manage = manage()
        manage.ui.addButton.performClick()
        val add = Robolectric.buildActivity(AddProfileActivity::class.java, shadowOf(manage).nextStartedActivity).setup().get()
        add.ui.iconImage.performClick()
        idle()
        // The dialog is taken from the IconDialog fragment found by its tag.
        val dialog = (add.supportFragmentManager.findFragmentByTag("icon_dialog") as IconDialog).requireDialog()
        val list = dialog.findViewById<RecyclerView>(com.maltaisn.icondialog.R.id.icd_rcv_icon_list)
        // The icon list fills asynchronously.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        val adapter = list.adapter!!
        // Only rows with view type 0 are kept, and their item ids are the icon ids.
        val icons = (0 until adapter.itemCount).filter { adapter.getItemViewType(it) == 0 }
        // Exactly six profile icons must be offered, in this order.
        assertEquals(listOf(2L, 42L, 196L, 386L, 725L, 801L), icons.map { adapter.getItemId(it) })

        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        // icons[5] is the row with id 801. Its foreground view is tapped to select the icon, and
        // the select button confirms it.
        list.findViewHolderForAdapterPosition(icons[5])!!.itemView.findViewById<View>(com.maltaisn.icondialog.R.id.icd_icon_foreground).performClick()
        dialog.findViewById<Button>(com.maltaisn.icondialog.R.id.icd_btn_select).performClick()
        idle()
        assertEquals(801, add.iconID)

        add.ui.inputField.setText("Night")
        add.ui.thirdLabel.performClick(); pick(0)
        // After the pick, the duration row shows the chosen text.
        assertEquals(listOf("30 minutes", "Save"), listOf(add.ui.thirdLabel.text.toString(), add.ui.saveButton.text.toString()))    // the duration row shows the pick
        add.ui.firstLabel.performClick(); pick(0)
        add.ui.saveButton.performClick()
        waitFor { add.isFinishing }
        assertEquals(801, profiles().single { it.name == "Night" }.iconId)
        // The picked duration's text is the profile's label.
        assertEquals("30 minutes", profiles().single { it.name == "Night" }.timeLabel)
    }
}

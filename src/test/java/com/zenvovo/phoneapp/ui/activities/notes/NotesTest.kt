/*
 * Tests the notes feature end to end against the real notes DAO, which is emptied before each
 * test. The tests cover the dated list with its exact-alarm card, search, the editor with reminder
 * presets, save and delete, multi-select deletion, and the reminder notification's actions. They
 * also cover the trial-expiry notice and rescheduling after boot. Activities are started from the
 * intents that clicks produce. Broadcasts go to AlarmReceiver, with alarms, notifications, telecom
 * and connectivity observed through Robolectric shadows. The asynchronous database and worker
 * steps are awaited with waitFor.
 */
package com.zenvovo.phoneapp.ui.activities.notes

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.telecom.TelecomManager
import androidx.work.impl.WorkManagerImpl
import app.backup.TrialManager
import com.zenvovo.phoneapp.background.AlarmReceiver
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.ui.activities.JoltProPackages
import android.provider.Settings
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.contacts.CallerInfo
import app.contacts.JoltNotes
import app.ui.adapters.NotesAdapter
import app.di.AppComponent
import com.zenvovo.phoneapp.AppClass
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.fragments.NotesFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.NotesSearchFragment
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
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import com.zenvovo.phoneapp.modules.dialer.activities.NotesActivity as NotesListActivity
import com.zenvovo.phoneapp.modules.dialer.activities.LauncherPath

@RunWith(RobolectricTestRunner::class)
class NotesTest {
    private val app = RuntimeEnvironment.getApplication() as AppClass
    /**
     * A getter, so each use fetches the DAO from the component again instead of holding one
     * instance across tests.
     */
    private val dao get() = (app.generatedComponent() as AppComponent).joltNotesDao.get()

    /**
     * Builds a manually made note. Each number becomes a CallerInfo with an empty name, and the
     * cast needs `calls` to be a mutable list at runtime.
     */
    private fun note(title: String, text: String, vararg numbers: String) = JoltNotes().apply {
        this.title = title; note = text; notesFrom = "NOTE_FROM_MANUAL"
        numbers.forEach { (calls as MutableList<CallerInfo>).add(CallerInfo(name = "", number = it)) }
    }

    /**
     * Every test starts with no notes. The adapter counts below include day headers, so leftover
     * notes would shift them.
     */
    @Before
    fun noNotes() = runBlocking { dao.deleteNotes(dao.getAllNotes()) }

    /**
     * Checks up to 300 times, idling the main looper before each check and sleeping 20 ms after a
     * miss, which is roughly 6 seconds. It throws on timeout.
     */
    private fun waitFor(check: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError("not reached")
    }

    /** Job: the notes screen lists the stored notes under their days' headers, with the exact-alarm card; search finds a note by its text. */
    @Test
    fun notesListCardAndSearch() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        // The two createdOn values fall on different days, so each note gets its own day header.
        runBlocking { dao.insertNotes(listOf(note("Dentist", "Move the appointment").apply { createdOn = 1709294400000 },
            note("Groceries", "Milk and bread").apply { createdOn = 1709553600000 })) }
        val controller = Robolectric.buildActivity(NotesListActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.currentFragment as NotesFragment
        // Four items are two day headers plus two notes.
        waitFor { list.adapter.itemCount == 4 }
        // Header items are not JoltNotes and are mapped as they are. The newer day comes first,
        // each followed by its note.
        assertEquals(listOf("March 4, 2024", "Groceries", "March 1, 2024", "Dentist"), list.adapter.currentList.map { (it as? JoltNotes)?.title ?: it })
        assertEquals(View.GONE, list.binding.scrollDetail.root.visibility)

        // The card asks for the exact-alarm permission and hides once it is granted.
        assertEquals(View.VISIBLE, list.binding.permissionCard.visibility)
        list.binding.permissionCard.performClick()
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(activity).nextStartedActivity.action)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // The card is checked again on resume, so a pause and resume picks up the permission
        // granted in between.
        controller.pause().resume()
        assertEquals(View.GONE, list.binding.permissionCard.visibility)

        activity.binding.searchButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val search = activity.currentFragment as NotesSearchFragment
        val input = search.binding.toolbarBinding.searchInput
        // A query of only spaces counts as empty: the empty text shows and the close button stays
        // hidden.
        input.setText("   ")
        waitFor { search.binding.emptyText.visibility == View.VISIBLE }
        assertEquals(View.GONE, search.binding.toolbarBinding.close.visibility)
        // "bread" occurs only in the Groceries note's text, not in any title, so search must match
        // note bodies.
        input.setText("bread")
        waitFor { search.adapter.itemCount == 1 }
        assertEquals("Groceries", (search.adapter.currentList.single() as JoltNotes).title)
        assertEquals(View.GONE, search.binding.emptyText.visibility)
    }

    /** Job: a note is written with a reminder preset and saved; opened again from the list, it is deleted. */
    @Test
    fun addNoteWithReminderThenDelete() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val listActivity = Robolectric.buildActivity(NotesListActivity::class.java).setup().get()
        val list = listActivity.currentFragment as NotesFragment
        list.binding.fab.performClick()
        // The add button starts the editor activity. Its intent is handed to this package's
        // NotesActivity, while NotesListActivity is the aliased list screen.
        val addIntent = shadowOf(listActivity).nextStartedActivity
        val editor = Robolectric.buildActivity(NotesActivity::class.java, addIntent).setup()
        val binding = editor.get().getBinding()
        binding.title.setText("Call Bob")
        binding.content.setText("About the invoice")

        // The custom time, confirmed with no date picked, sets nothing.
        binding.reminderLayout.performClick()
        val presets = ShadowDialog.getLatestDialog() as AlertDialog
        // There are four presets. Index 3 opens the custom date dialog, and index 0 is "In 1
        // hour".
        assertEquals(4, presets.listView.adapter.count)
        presets.listView.performItemClick(null, 3, 3)
        val custom = ShadowDialog.getLatestDialog() as AlertDialog
        custom.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.reminder_not_selected), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, binding.removeReminder.visibility)

        // "In 1 hour" is picked.
        binding.reminderLayout.performClick()
        // Taken just before the preset is picked, so the stored reminder must lie between
        // 3,599,000 and 3,601,000 ms later, which is one hour give or take a second.
        val before = System.currentTimeMillis()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        assertEquals(View.VISIBLE, binding.removeReminder.visibility)
        // Pausing the editor triggers the save, and the DAO is then polled until the note appears.
        editor.pause()
        waitFor { runBlocking { dao.getAllNotes() }.size == 1 }
        val saved = runBlocking { dao.getAllNotes() }.single()
        assertEquals("Call Bob", saved.title)
        assertEquals("About the invoice", saved.note)
        // A note saved with a reminder is stored with NOTE_FROM_REMINDER, not the manual origin.
        assertEquals("NOTE_FROM_REMINDER", saved.notesFrom)
        assertTrue(saved.reminderTimeMillis - before in 3_599_000..3_601_000)

        // The list shows it; its row opens the editor on it, whose menu deletes it.
        waitFor { list.adapter.itemCount == 2 }
        // measure(0, 0) passes an UNSPECIFIED spec of size 0. The fixed 1000x1000 layout then
        // creates the view holders.
        list.binding.notesList.measure(0, 0); list.binding.notesList.layout(0, 0, 1000, 1000)
        list.binding.notesList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val open = Robolectric.buildActivity(NotesActivity::class.java, shadowOf(listActivity).nextStartedActivity).setup().get()
        assertEquals("Call Bob", open.getBinding().title.text.toString())
        val menu = open.getBinding().toolbarLayout.toolbar.menu
        assertTrue(menu.findItem(R.id.menu_delete).isVisible)
        menu.performIdentifierAction(R.id.menu_delete, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The delete must both close the editor and empty the table.
        waitFor { open.isFinishing }
        waitFor { runBlocking { dao.getAllNotes() }.isEmpty() }
    }

    /** Job: a long press on a note starts selection (app bar and checkboxes, no add button, no search bar); the back arrow leaves it; taps add notes to it, and the app bar's delete removes the selected notes after asking. */
    @Test
    fun longPressSelectsNotesAndDeletesThem() {
        runBlocking { dao.insertNotes(listOf(note("Dentist", "Move it"), note("Groceries", "Milk"), note("Gym", "Monday"))) }
        val activity = Robolectric.buildActivity(NotesListActivity::class.java).setup().get()
        val list = activity.currentFragment as NotesFragment
        // All three notes share one day, so there is one header plus three notes.
        waitFor { list.adapter.itemCount == 4 }
        val rows = list.binding.notesList
        // Re-lays out the list before each lookup and maps note i to adapter position i + 1,
        // skipping the header.
        fun row(i: Int): NotesAdapter.NoteViewHolder {
            rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
            return rows.findViewHolderForAdapterPosition(i + 1) as NotesAdapter.NoteViewHolder
        }
        val toolbar = list.binding.favouritesInclude.toolbar
        assertEquals(View.GONE, list.binding.favouritesInclude.root.visibility)

        row(0).itemView.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, list.binding.favouritesInclude.root.visibility)
        assertEquals(View.GONE, list.binding.fab.visibility)
        assertEquals(View.GONE, activity.binding.searchBarCard.visibility)
        assertTrue(row(0).binding.checkbox.isChecked)
        assertEquals(View.VISIBLE, row(1).binding.checkbox.visibility)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, list.binding.fab.visibility)
        assertEquals(View.GONE, row(1).binding.checkbox.visibility)

        // The first note is the one left unselected: a long press selects the second, and a plain
        // tap adds the third.
        val kept = (list.adapter.currentList[1] as JoltNotes).title
        row(1).itemView.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        row(2).itemView.performClick()
        // While selecting, a tap adds the note to the selection instead of opening the editor.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        // The toolbar menu's first item is the delete action, and it asks for confirmation before
        // deleting.
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(listOf("Delete notes", "Delete 2 notes?", "Yes", "No"), listOf(confirm.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text,
            confirm.findViewById<TextView>(android.R.id.message)!!.text, confirm.getButton(AlertDialog.BUTTON_POSITIVE).text, confirm.getButton(AlertDialog.BUTTON_NEGATIVE).text).map { it.toString() })
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { runBlocking { dao.getAllNotes() }.size == 1 }
        // Only the unselected note survives, and the add button returns once selection ends.
        assertEquals(kept, runBlocking { dao.getAllNotes() }.single().title)
        assertEquals(View.VISIBLE, list.binding.fab.visibility)
    }

    /** Job: a reminder's alarm posts the note's notification, whose call, message and "+10 min" actions act; an expired trial gets its notice. */
    @Test
    fun reminderNotificationActionsAndExpiryNotice() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // One note carries a single number and the other two numbers, which decides the actions
        // each notification offers.
        val one = runBlocking { dao.insertNoteReturningId(note("Call Bob", "About the invoice", "555-0101")) }
        val two = runBlocking { dao.insertNoteReturningId(note("Team", "Agenda", "555-0102", "555-0103")) }
        // Sends an explicit broadcast to AlarmReceiver, adding the note id as the long extra
        // NOTES_ID only when one is given.
        fun fire(action: String, id: Long? = null) = app.sendBroadcast(Intent(action).setClass(app, AlarmReceiver::class.java)
            .apply { id?.let { putExtra("NOTES_ID", it) } })
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        // Without the note id the alarm is ignored.
        fire("NOTES_REMIND_NOW")
        fire("NOTES_REMIND_NOW", one)
        // The receiver marks the note as notified, and the notification is posted under the note
        // id converted to Int.
        waitFor { runBlocking { dao.getNoteById(one) }.notified }
        val shown = notifications.getNotification(one.toInt())
        assertEquals("Call Bob", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(listOf(app.getString(R.string.call), app.getString(R.string.message), app.getString(R.string.extend_ten_min)),
            shown.actions.map { it.title.toString() })
        // The second action's title is checked as literal text, so this assertion depends on the
        // default English resources.
        assertEquals("Message", shown.actions[1].title.toString())
        // A note for several numbers gets only "+10 min".
        fire("NOTES_REMIND_NOW", two)
        waitFor { notifications.getNotification(two.toInt()) != null }
        assertEquals(1, notifications.getNotification(two.toInt()).actions.size)

        // The call action's saved intent is what starts the dialer, and it must place an outgoing
        // call to tel:555-0101.
        val dialer = LauncherPath.dialer(shadowOf(shown.actions[0].actionIntent).savedIntent).setup()
        val telecom = app.getSystemService(TelecomManager::class.java)
        assertEquals(Uri.fromParts("tel", "555-0101", null), shadowOf(telecom).allOutgoingCalls.last().address)
        // Recreated (a rotation), the screen does not place the call a second time.
        val calls = shadowOf(telecom).allOutgoingCalls.size
        dialer.recreate()
        assertEquals(calls, shadowOf(telecom).allOutgoingCalls.size)
        // The message action reaches the already open dialer as a new intent, which starts an
        // smsto activity for the same number.
        dialer.newIntent(shadowOf(shown.actions[1].actionIntent).savedIntent)
        assertEquals(Uri.fromParts("smsto", "555-0101", null), shadowOf(dialer.get()).nextStartedActivity.data)

        val before = System.currentTimeMillis()
        // "+10 min" moves the reminder to about ten minutes from now (599,000 to 601,000 ms),
        // clears notified and cancels the notification.
        shown.actions[2].actionIntent.send()
        waitFor { !runBlocking { dao.getNoteById(one) }.notified }
        assertTrue(runBlocking { dao.getNoteById(one) }.reminderTimeMillis - before in 599_000..601_000)
        assertEquals(null, notifications.getNotification(one.toInt()))

        // Moves the trial's end 1 ms into the past before firing the expiry broadcast. The notice
        // is posted under id 94687, and its content intent opens JoltProPackages.
        TrialManager.saveTrialInfo(TrialManager.getTrialInfo().copy(endsOn = System.currentTimeMillis() - 1))
        fire("TRIAL_EXPIRED")
        waitFor { notifications.getNotification(94687) != null }
        assertEquals(JoltProPackages::class.java.name,
            shadowOf(notifications.getNotification(94687).contentIntent).savedIntent.component!!.className)
    }

    /** Job: after a reboot the upcoming reminders get their alarms again, through the scheduling worker. */
    @Test
    fun rebootSchedulesRemindersAgain() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // One reminder is set an hour ahead and the other an hour in the past (soon minus two
        // hours). The `single` below proves only the future one is rescheduled.
        val soon = System.currentTimeMillis() + 3_600_000
        val future = runBlocking { dao.insertNoteReturningId(note("Dentist", "Move it").apply { reminderTimeMillis = soon }) }
        runBlocking { dao.insertNoteReturningId(note("Old", "Past").apply { reminderTimeMillis = soon - 7_200_000 }) }
        // WorkManager is one per process and Robolectric starts a new AppClass for each test: this test's app builds its own.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance"))
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Clears alarms recorded before the boot broadcast, so only those scheduled by the worker
        // are counted.
        ShadowAlarmManager.reset()

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        // The worker waits for a network: the device reports a validated one to the callbacks WorkManager registered.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val network = ShadowNetwork.newInstance(1)
        val capabilities = ShadowNetworkCapabilities.newInstance().also { caps ->
            listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED,
                NetworkCapabilities.NET_CAPABILITY_NOT_VPN).forEach { shadowOf(caps).addCapability(it) }
        }
        // The callbacks must already be registered before they can be told a network is available,
        // so registration is awaited first.
        waitFor { shadowOf(connectivity).networkCallbacks.isNotEmpty() }
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network); it.onCapabilitiesChanged(network, capabilities) }
        waitFor { alarms.scheduledAlarms.any { shadowOf(it.operation).savedIntent.action == "NOTES_REMIND_NOW" } }
        val reminder = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.action == "NOTES_REMIND_NOW" }
        // The alarm fires exactly at the stored reminder time and carries the future note's id.
        // The trial alarm is also restored at the trial's end.
        assertEquals(soon, reminder.triggerAtMs)
        assertEquals(future, shadowOf(reminder.operation).savedIntent.getLongExtra("NOTES_ID", -1))
        assertEquals(TrialManager.getTrialInfo().endsOn,
            alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.action == "TRIAL_EXPIRED" }.triggerAtMs)
    }
}

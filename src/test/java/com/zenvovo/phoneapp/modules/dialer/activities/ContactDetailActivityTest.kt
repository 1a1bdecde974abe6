/*
 * Tests ContactDetailActivity against the Phonebook provider. Before resets it and clears Dexter's
 * singleton. It seeds a Family group, Alice with two numbers, an e-mail, a birthday event and
 * Family membership, and Bob with one number. It then grants contact and call permissions and
 * registers the provider. open starts the screen with a CONTACT_ID extra and idles until the
 * contact loads or the screen finishes. Each test then clicks through the screen and checks
 * provider rows, started intents, dialogs, toasts, the assignment DAO or the ad manager.
 */
package com.zenvovo.phoneapp.modules.dialer.activities

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Organization
import android.provider.ContactsContract.CommonDataKinds.Website
import android.telecom.TelecomManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.backup.TrialManager
import app.contacts.Phonebook
import app.contactpicker.AssignContactContentPicker
import app.contactpicker.AssignContactContentPickerFragment
import app.di.AppComponent
import com.zenvovo.phoneapp.AppClass
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.data.room.DhunDb
import kotlinx.coroutines.runBlocking
import com.zenvovo.phoneapp.data.model.TrialInfo
import helpers.RemoteConfig
import remote.RemoteSource
import biz.obretia.callingtunes.modules.dialer.activities.ContactCallHistory
import com.karumi.dexter.Dexter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ContactDetailActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun phonebook() {
        Phonebook.reset()
        // A permission request another screen left open keeps Dexter busy and drops this screen's request.
        Dexter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Group 7 is the group Alice's member(7) row refers to.
        Phonebook.group(7, "Family")
        Phonebook.contact(1, "Alice", "Smith", listOf("555-0101", "555-0102"), listOf("alice@x.org"), 0,
            Phonebook.event("1990-04-01"), Phonebook.member(7))
        Phonebook.contact(2, "Bob", numbers = listOf("555-0200"))
        // The permissions are granted and the provider is registered before any screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.CALL_PHONE)
        Robolectric.setupContentProvider(Phonebook::class.java, ContactsContract.AUTHORITY)
    }

    /** Opens the screen for raw contact [id] the way the contacts tab does, and waits for its numbers. */
    private fun open(id: Int): ContactDetailActivity {
        val activity = Robolectric.buildActivity(ContactDetailActivity::class.java,
            Intent(app, ContactDetailActivity::class.java).putExtra("CONTACT_ID", id)).setup().get()
        val deadline = System.currentTimeMillis() + 5000
        // Stops early when the activity finishes, as it does for an unknown id, so that case does
        // not wait out the five seconds.
        while (activity.contact == null && !activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
        // Three more rounds, 20 ms apart, run work posted after the contact was set.
        repeat(3) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        return activity
    }

    /**
     * Reads the title_text_448 text of each row in a holder; throws if a row lacks that view.
     */
    private fun titles(holder: LinearLayout) = (0 until holder.childCount).map { holder.getChildAt(it).findViewById<TextView>(com.zenvovo.phoneapp.R.id.title_text_448).text.toString() }

    /** Job: the contact screen shows the numbers, e-mail, birthday and group; call asks which number, star marks a favourite; the call log header opens the history, delete removes the contact. */
    @Test
    fun detailShowsContactAndActs() {
        val activity = open(1)
        assertEquals(listOf("555-0101", "555-0102"), titles(activity.binding.contactNumbersHolder))
        assertEquals(listOf("alice@x.org"), titles(activity.binding.contactEmailsHolder))
        assertEquals(1, activity.binding.contactEventsHolder.childCount)
        assertEquals(listOf("Family"), titles(activity.binding.contactGroupsHolder))

        // Alice has two numbers, so the call button asks which one to call.
        activity.binding.contactStartCall.performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // Position 1 is the second number, 555-0102.
        picker.listView.performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        val telecom = app.getSystemService(TelecomManager::class.java)
        assertEquals(Uri.fromParts("tel", "555-0102", null), shadowOf(telecom).allOutgoingCalls.last().address)

        activity.binding.contactFav.performClick()
        val deadline = System.currentTimeMillis() + 5000
        // Polls the first data row's STARRED without idling the looper, for up to five seconds.
        while (Phonebook.data.first()[ContactsContract.Data.STARRED] != 1 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        // Every data row of raw contact 1 must now be starred, not just the first one.
        assertEquals(1, Phonebook.data.filter { it[ContactsContract.Data.RAW_CONTACT_ID] == 1 }.map { it[ContactsContract.Data.STARRED] }.distinct().single())

        activity.binding.callLogsHeader.performClick()
        // The header starts ContactCallHistory with the contact passed as the serializable extra
        // SELECTED_CONTACT.
        val history = shadowOf(activity).nextStartedActivity
        assertEquals(ContactCallHistory::class.java.name, history.component!!.className)
        assertEquals("Alice Smith", (history.getSerializableExtra("SELECTED_CONTACT") as contacts.Contact).displayName)

        // With the permission already granted the confirmation shows at once.
        shadowOf(activity).clickMenuItem(com.zenvovo.phoneapp.R.id.delete)
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Delete permanently? This cannot be undone.", confirm.findViewById<TextView>(android.R.id.message)!!.text.toString())
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val gone = System.currentTimeMillis() + 5000
        // Polls until Phonebook.deleted records a delete, which it stores as the URI paired with
        // its arguments.
        while (Phonebook.deleted.isEmpty() && System.currentTimeMillis() < gone) Thread.sleep(10)
        // Exactly one delete, on raw contacts with id 1.
        assertEquals(ContactsContract.RawContacts.CONTENT_URI to listOf("1"), Phonebook.deleted.single())
        // After the delete, the screen finishes itself.
        assertEquals(true, activity.isFinishing)
    }

    /** Job: the contact screen shows where the contact works (company and job title) and their web site. */
    @Test
    fun detailShowsWorkAndWebsite() {
        // Carol gets an organization row and a website row through more, besides her name and
        // number.
        Phonebook.contact(3, "Carol", numbers = listOf("555-0300"), more = arrayOf(
            mapOf(ContactsContract.Data.MIMETYPE to Organization.CONTENT_ITEM_TYPE, Organization.COMPANY to "Acme", Organization.TITLE to "Engineer"),
            mapOf(ContactsContract.Data.MIMETYPE to Website.CONTENT_ITEM_TYPE, Website.URL to "carol.example")))
        val activity = open(3)
        // Company and job title are joined by a separator into one line.
        assertEquals("Acme \u2022 Engineer", activity.binding.workInfo.text.toString())
        assertEquals(listOf("carol.example"), titles(activity.binding.contactWebsitesHolder))
    }

    /** Job: an id that matches no contact tells the user and closes the screen. */
    @Test
    fun unknownContactClosesScreen() {
        assertEquals(true, open(99).isFinishing)
    }

    /** Job: a messenger row (a linked WhatsApp contact) lists that app's entries for the contact (not its name or number rows); a tap opens the entry in its app. */
    @Test
    fun messengerRowOpensItsEntry() {
        // Raw contact 3 has Alice's name and number plus a messenger profile row; its data3 is the
        // entry label the dialog must show.
        Phonebook.contact(3, "Alice", "Smith", listOf("555-0101"), more = arrayOf(mapOf(ContactsContract.Data.MIMETYPE to "vnd.android.cursor.item/vnd.com.whatsapp.profile", "data3" to "Message 555-0101")))
        // Gives all of contact 3's rows the messenger's account name and type, so contact 1's
        // screen lists it as a source.
        Phonebook.data.filter { it[ContactsContract.Data.RAW_CONTACT_ID] == 3 }.forEach { it[ContactsContract.RawContacts.ACCOUNT_NAME] = "WhatsApp"; it[ContactsContract.RawContacts.ACCOUNT_TYPE] = "com.whatsapp"; it[ContactsContract.RawContacts.ACCOUNT_TYPE_AND_DATA_SET] = "com.whatsapp" }
        val activity = open(1)
        val rows = activity.binding.contactSourcesHolder
        val deadline = System.currentTimeMillis() + 5000
        // Source rows appear asynchronously; the same five-second deadline also covers the dialog
        // wait below.
        while (rows.childCount == 0 && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        rows.getChildAt(0).performClick()
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        val entries = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(listOf("Message 555-0101"), (0 until entries.adapter.count).map { entries.adapter.getItem(it) })
        entries.performItemClick(null, 0, 0)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The opened intent's data is the profile row's Data URI built from its _id, and its type
        // is the row's mime type.
        val row = Phonebook.data.single { it["data3"] == "Message 555-0101" }["_id"] as Int
        assertEquals(android.content.ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, row.toLong()), opened.data)
        assertEquals("vnd.android.cursor.item/vnd.com.whatsapp.profile", opened.type)
    }

    /** Job: once a call screen is assigned to the contact (here its default background), the customization interstitial is asked for. */
    @Test
    fun assigningCallScreenAsksForInterstitial() {
        // Waits for start-up to load its remote defaults, so the values set below are not
        // overwritten.
        while (RemoteSource.context !== app) Thread.sleep(10)
        // The trial ended a millisecond ago, and limit_users_after_trial is turned off for the
        // run.
        TrialManager.saveTrialInfo(TrialInfo(endsOn = System.currentTimeMillis() - 1))
        RemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("limit_users_after_trial" to false,
            "use_facebook_for_interstitial" to true, "fb_ad_full_screen_customization" to "fb-customization"))
        val activity = open(2)
        // With no assignment, the edit button opens the set_something picker, whose primary button
        // assigns the default background.
        activity.binding.editButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentByTag("set_something") as AssignContactContentPicker).ui.primaryButton.performClick()
        val deadline = System.currentTimeMillis() + 5000
        // Advances the main looper's clock 100 ms per round, so delayed posts also run, until an
        // interstitial is requested.
        while (activity.googleAdManager.facebookInterstitial == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(10)
        }
        assertEquals("fb-customization", activity.googleAdManager.facebookInterstitial?.placementId)
    }

    /** Job: a contact's call screen is removed from its screen: the assign button offers the assignment's options, whose remove (cancel) asks, and OK deletes the assignment and says so. */
    @Test
    fun removingCallScreenDeletesAssignment() {
        // Resets DhunDb so the assignment DAO below starts from an empty database.
        DhunDb::class.java.getDeclaredField("INSTANCE").run { isAccessible = true; set(null, null) }
        val dao = ((app as AppClass).generatedComponent() as AppComponent).assignedContactsDao.get()
        // Assigns an image call screen to contact id 1, as the later lookup by id "1" expects.
        runBlocking { dao.insertAssignedContact(AssignedContacts(contact_id = "1", contact_name = "Alice Smith", type = "CB_SINGLE", mediaType = "MEDIA_IMAGE", mediaPath = "/alice.png")) }
        val activity = open(1)
        val deadline = System.currentTimeMillis() + 5000
        // The screen must have read the assignment first; with it loaded, the edit button opens
        // assigned_option instead of set_something.
        while (activity.assignedContact == null && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        activity.binding.editButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentByTag("assigned_option") as AssignContactContentPickerFragment).ui.cancelOption.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Polls the DAO until the row is gone, sharing the earlier deadline.
        while (runBlocking { dao.getAssignedContactByContactId("1") } != null && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(null, runBlocking { dao.getAssignedContactByContactId("1") })
        // The toast confirms the removal after the row is deleted.
        assertEquals("Removed", ShadowToast.getTextOfLatestToast())
    }
}

/*
 * Robolectric tests of the launcher's groups tab and a group's own screen against the fake
 * Phonebook provider. Tests seed groups and membership rows, register the provider, open the tab
 * and poll with idleUntil while rows and adapters load off the main thread. Long-press popups,
 * AlertDialogs and a ContactPickerActivity launched from the group's request intent are driven
 * directly. The results are checked both in the visible lists and in Phonebook's stored rows.
 */
package com.zenvovo.phoneapp.modules.dialer.fragments.groups

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.provider.ContactsContract
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.contacts.Phonebook
import app.dialer.adapters.ContactAdapter
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.ui.activities.pickers.ContactPickerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.zenvovo.phoneapp.modules.dialer.activities.LauncherPath

@RunWith(RobolectricTestRunner::class)
class GroupsFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The main looper is idled and the thread sleeps 10 ms between checks. The wait stops after
     * 5000 ms and the following assertion reports any mismatch.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    /** Job: the groups tab lists the groups with their member counts; a group is renamed and messaged from its menu, one is created with the add button, and a group opens to its members. */
    @Test
    fun groupsListRenameAndOpenMembers() {
        // Two of the contacts belong to group 7, and group 8 has no members, so the counts shown
        // are 2 and 0.
        Phonebook.reset()
        Phonebook.group(7, "Family")
        Phonebook.group(8, "Work")
        Phonebook.contact(1, "Alice", numbers = listOf("555-0101"), more = arrayOf(Phonebook.member(7)))
        Phonebook.contact(2, "Bob", numbers = listOf("555-0200"), more = arrayOf(Phonebook.member(7)))
        Phonebook.contact(3, "Carl", numbers = listOf("555-0300"))
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        Robolectric.setupContentProvider(Phonebook::class.java, ContactsContract.AUTHORITY)

        val activity = LauncherPath.dialer().setup().get()
        activity.binding.bottomNavigation.selectedItemId = R.id.nav_groups
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(activity.binding.frameLayout.id) as NavHostFragment
        val groups = host.childFragmentManager.primaryNavigationFragment as GroupsFragment
        val list = groups.binding.list
        fun rows(): List<String> {
            // Layout is redone on every call, so rows added or renamed since the last call get
            // their child views.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            return (0 until list.childCount).map { (list.getChildAt(it).findViewById<TextView>(R.id.group_name)).text.toString() }
        }
        // Each row shows the group title followed by its member count in brackets.
        idleUntil { rows() == listOf("Family (2)", "Work (0)") }
        assertEquals(listOf("Family (2)", "Work (0)"), rows())

        list.getChildAt(0).findViewById<android.view.View>(R.id.container).performLongClick()
        val menu = (shadowOf(app).latestPopupWindow.contentView as ViewGroup).let { it as? ListView ?: it.getChildAt(0) as ListView }
        // A row's label is taken from its last child, which is taken to be a TextView.
        val labels = (0 until menu.adapter.count).map { (menu.adapter.getView(it, null, menu) as ViewGroup).let { row -> (row.getChildAt(row.childCount - 1) as TextView).text.toString() } }
        // The rename entry is found by its string resource rather than by its position.
        menu.performItemClick(null, labels.indexOfFirst { it == app.getString(R.string.group_edit) }, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.edit_text)!!.setText("Relatives")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The provider update and reload are asynchronous, so the test waits for the first row to
        // show the new name and the unchanged count.
        idleUntil { rows().firstOrNull() == "Relatives (2)" }
        assertEquals(listOf("Relatives (2)", "Work (0)"), rows())
        // Its menu's "Message group" writes to the members.
        shadowOf(app).clearNextStartedActivities()
        list.getChildAt(0).findViewById<android.view.View>(R.id.container).performLongClick()
        (shadowOf(app).latestPopupWindow.contentView as ViewGroup).let { it as? ListView ?: it.getChildAt(0) as ListView }.performItemClick(null, labels.indexOf("Message group"), 0)
        // The SMS URI lists the members' numbers separated by semicolons, in member order.
        assertEquals("smsto:555-0101;555-0200", shadowOf(app).nextStartedActivity?.dataString)

        // The add button asks for a name and creates the group in the phone's Google account.
        groups.binding.fab.performClick()
        // Advancing the clock 400 ms lets anything the button posted with a delay run before the
        // latest dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        val create = ShadowDialog.getLatestDialog() as AlertDialog
        create.findViewById<EditText>(R.id.edit_text)!!.setText("Friends")
        create.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { rows().size == 3 }
        assertEquals(listOf("Relatives (2)", "Work (0)", "Friends (0)"), rows())
        // The new group's row in the provider must carry the account name that the fake phonebook
        // reports.
        assertEquals("me@x", Phonebook.groups.single { it[ContactsContract.Groups.TITLE] == "Friends" }[ContactsContract.Groups.ACCOUNT_NAME])

        // The first row is the renamed group with its two members.
        list.getChildAt(0).findViewById<android.view.View>(R.id.container).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val detail = host.childFragmentManager.primaryNavigationFragment as GroupDetailFragment
        idleUntil { detail.adapter.itemCount == 2 }
        assertEquals(listOf("Alice", "Bob"), detail.allGroupContacts.map { it.displayName })
    }

    /** The launcher's groups tab with the phonebook's one group opened: the activity, its nav host and the group's screen. */
    private fun openOnlyGroup(): Triple<DialerActivityv2, NavHostFragment, GroupDetailFragment> {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        Robolectric.setupContentProvider(Phonebook::class.java, ContactsContract.AUTHORITY)
        val activity = LauncherPath.dialer().setup().get()
        activity.binding.bottomNavigation.selectedItemId = R.id.nav_groups
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(activity.binding.frameLayout.id) as NavHostFragment
        val list = (host.childFragmentManager.primaryNavigationFragment as GroupsFragment).binding.list
        // One row means the group list has loaded its single seeded group.
        idleUntil { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.childCount == 1 }
        list.getChildAt(0).findViewById<android.view.View>(R.id.container).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val detail = host.childFragmentManager.primaryNavigationFragment as GroupDetailFragment
        return Triple(activity, host, detail)
    }

    /** Job: a group's screen deletes the group from its toolbar menu once confirmed, and goes back to the groups list. */
    @Test
    fun groupScreenDeletesGroup() {
        Phonebook.reset()
        Phonebook.group(7, "Family")
        Phonebook.contact(1, "Alice", numbers = listOf("555-0101"), more = arrayOf(Phonebook.member(7)))
        val (_, host, detail) = openOnlyGroup()

        // The delete action is run through the toolbar menu's item id instead of a view click.
        detail.binding.groupDetailToolbar.toolbar.menu.performIdentifierAction(R.id.menu_delete, 0)
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming removes the only group, so the provider's group rows are empty.
        assertEquals(emptyList<Any>(), Phonebook.groups)
        // After deleting, the navigation is back on the groups list.
        assertEquals(true, host.childFragmentManager.primaryNavigationFragment is GroupsFragment)
    }

    /** Job: a group's members are edited in the contact picker opened from its screen: a member unchecked there leaves the group, a contact checked joins it, a member left checked stays once; the open screen lists the new members. */
    @Test
    fun pickerUncheckRemovesMember() {
        Phonebook.reset()
        Phonebook.group(7, "Family")
        Phonebook.contact(1, "Alice", numbers = listOf("555-0101"), more = arrayOf(Phonebook.member(7)))
        Phonebook.contact(2, "Bob", numbers = listOf("555-0200"), more = arrayOf(Phonebook.member(7)))
        Phonebook.contact(3, "Carl", numbers = listOf("555-0300"))
        val (activity, host, detail) = openOnlyGroup()
        // The screen has to show both current members before the picker opens, so the picker
        // starts from that state.
        idleUntil { detail.allGroupContacts.size == 2 }

        detail.binding.addContact.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        // The picker is built from the exact intent the group screen started, so it receives
        // whatever that intent carries.
        val picker = Robolectric.buildActivity(ContactPickerActivity::class.java, pick).setup().get()
        // All three contacts are listed, whether or not they are members.
        idleUntil { picker.adapter.itemCount == 3 }
        val rows = picker.binding.list.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        // Positions 1 and 2 are toggled: the second contact, already a member, is unchecked, and
        // the third is checked. Position 0 stays checked.
        for (position in listOf(1, 2)) (rows.findViewHolderForAdapterPosition(position) as ContactAdapter.ContactViewHolder).binding.selectionLayout.performClick()
        picker.binding.selectButton.performClick()
        // The picker's result intent is passed back to the launcher as the answer to its request.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        fun members() = Phonebook.data.filter { it[ContactsContract.Data.MIMETYPE] == ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE }.map { it[ContactsContract.Data.RAW_CONTACT_ID].toString() }.sorted()   // a kept member keeps one row
        // Raw contacts 1 and 3 remain: the second contact has left and the third has joined.
        idleUntil { members() == listOf("1", "3") }
        assertEquals(listOf("1", "3"), members())
        idleUntil { detail.allGroupContacts.map { it.displayName } == listOf("Alice", "Carl") }    // the open screen lists the new members
        assertEquals(listOf("Alice", "Carl"), detail.allGroupContacts.map { it.displayName })
    }
}

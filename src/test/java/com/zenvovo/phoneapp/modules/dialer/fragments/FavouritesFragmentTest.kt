/*
 * Robolectric tests of the launcher's favourites tab, driven against the fake Phonebook content
 * provider. Each test seeds contacts, registers the provider under the contacts authority and
 * opens a fresh launcher through openFavourites, which polls until the adapter holds the expected
 * rows. menuOf and dragFirstOntoSecond then work the real views: long-press popups, the header
 * menu and touch events on the RecyclerView. Because openFavourites always builds a new activity,
 * calling it a second time checks that a changed order survives a reload.
 */
package com.zenvovo.phoneapp.modules.dialer.fragments

import android.Manifest
import android.os.Looper
import android.net.Uri
import android.provider.ContactsContract
import android.telecom.TelecomManager
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.dialer.adapters.FavouritesAdapter
import app.contacts.Phonebook
import app.ui.binding.FavouritesBinding
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.zenvovo.phoneapp.modules.dialer.activities.LauncherPath

@RunWith(RobolectricTestRunner::class)
class FavouritesFragmentTest {

    /** Opens the launcher on the favourites tab and waits for [count] rows. */
    private fun openFavourites(count: Int): FavouritesFragment {
        val activity = LauncherPath.dialer().setup().get()
        // Selecting the blockedNumbersFragment item is what brings up the favourites screen here;
        // the cast to FavouritesFragment below depends on it.
        activity.binding.bottomNavigation.selectedItemId = R.id.blockedNumbersFragment
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(activity.binding.frameLayout.id) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as FavouritesFragment
        val deadline = System.currentTimeMillis() + 5000
        // The contacts load finishes off the main thread, so each pass idles the main looper to
        // deliver results and sleeps briefly to let the loader run. After 5000 ms the fragment is
        // returned anyway, and the caller's assertions report the short list.
        while (fragment.adapter.itemCount < count && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        return fragment
    }

    /** Long-presses the row at [position] and returns its menu with the labels of its rows. */
    private fun menuOf(fragment: FavouritesFragment, position: Int): Pair<ListView, List<String>> {
        // Without an explicit measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        val list = (fragment.binding.contentView as RecyclerView).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        (list.findViewHolderForAdapterPosition(position) as FavouritesAdapter.ContactViewHolder).card.performLongClick()
        // The popup's content view is either the ListView itself or a container whose first child
        // is the list; both shapes are accepted.
        val menu = (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ViewGroup).let { it as? ListView ?: it.getChildAt(0) as ListView }
        // Each label is read from the last child of the menu row, which is taken to be its
        // TextView, so rows with an icon before the text still yield their text.
        return menu to (0 until menu.adapter.count).map { (menu.adapter.getView(it, null, menu) as ViewGroup).let { row -> (row.getChildAt(row.childCount - 1) as TextView).text.toString() } }
    }

    /** Job: the favourites tab lists the starred contacts only; a drag closes an open row menu, and the dragged order is saved and shown again next time. */
    @Test
    fun favouritesListStarredContactsInSavedOrder() {
        Phonebook.reset()
        Phonebook.contact(1, "Alice", numbers = listOf("555-0101"), starred = 1)
        Phonebook.contact(2, "Bob", numbers = listOf("555-0200"), starred = 1)
        Phonebook.contact(3, "Carl", numbers = listOf("555-0300"))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Registering the fake provider under ContactsContract.AUTHORITY routes the app's contact
        // queries to the seeded Phonebook rows.
        Robolectric.setupContentProvider(Phonebook::class.java, ContactsContract.AUTHORITY)

        // Only contacts 1 and 2 are starred, so waiting for two rows also shows that the unstarred
        // third contact is left out.
        val fragment = openFavourites(2)
        assertEquals(listOf("Alice", "Bob"), fragment.adapter.contacts.map { it.displayName })
        // The menu is opened first so that the next check can show that moving a row dismisses it.
        menuOf(fragment, 0)
        // Moving position 1 to 0 puts the second contact first, giving the order Bob, Alice.
        fragment.adapter.onItemMove(1, 0)
        assertEquals(false, shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.isShowing)    // a moving row closes the open menu
        // onDetached runs before a second launcher is built, and the final assertion expects that
        // freshly loaded list to keep Bob before Alice.
        fragment.adapter.onDetached()
        assertEquals(listOf("Bob", "Alice"), fragment.adapter.contacts.map { it.displayName })

        assertEquals(listOf("Bob", "Alice"), openFavourites(2).adapter.contacts.map { it.displayName })
    }

    /** Job: a favourite's long-press menu names each item by what it does: Call places a call, Message opens the SMS composer, Remove from favourites unstars the contact and the tab drops it. */
    @Test
    fun favouriteMenuCallsAndUnstars() {
        Phonebook.reset()
        Phonebook.contact(1, "Alice", numbers = listOf("555-0101"), starred = 1)
        Phonebook.contact(2, "Bob", numbers = listOf("555-0200"), starred = 1)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.CALL_PHONE)
        Robolectric.setupContentProvider(Phonebook::class.java, ContactsContract.AUTHORITY)
        val fragment = openFavourites(2)
        // The first entry is the contact's name and "Call" appears twice, so the expected list
        // pins both the header row and the duplicate.
        assertEquals(listOf("Alice", "Call", "Message", "Remove from favourites", "Call"), menuOf(fragment, 0).second)
        // lastIndexOf picks the last "Call" rather than the first one. menuOf long-presses row 0
        // again on every call, so each pick acts on a newly shown menu.
        fun pick(label: String) = menuOf(fragment, 0).let { (menu, labels) -> menu.performItemClick(null, labels.lastIndexOf(label), 0) }

        pick("Call")
        // The TelecomManager shadow records placed calls, and the last one must dial the contact's
        // first number as a tel URI.
        assertEquals(Uri.fromParts("tel", "555-0101", null), shadowOf(app.getSystemService(TelecomManager::class.java)).allOutgoingCalls.last().address)
        // Clearing the queue makes nextStartedActivity below return the intent started by Message
        // rather than any earlier one.
        shadowOf(app).clearNextStartedActivities()
        pick("Message")
        assertEquals(Uri.fromParts("smsto", "555-0101", null), shadowOf(app).nextStartedActivity.data)
        pick("Remove from favourites")
        val deadline = System.currentTimeMillis() + 5000
        // All data rows of raw contact 1 are collected and distinct() folds them together, so a
        // result of exactly [0] means every row is unstarred.
        fun starred() = Phonebook.data.filter { it[ContactsContract.Data.RAW_CONTACT_ID] == 1 }.map { it[ContactsContract.Data.STARRED] }.distinct()
        // The contact update is asynchronous, so the provider is polled until the star is cleared
        // or the 5000 ms deadline passes.
        while (starred() != listOf(0) && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(listOf(0), starred())
        // The open tab lists the favourites without the unstarred contact.
        while (fragment.adapter.itemCount != 1 && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // The tab's refresh waits on the same deadline, so it only gets whatever time the unstar
        // poll left over.
        assertEquals(listOf("Bob"), fragment.adapter.contacts.map { it.displayName })
    }

    /** Opens reorder mode from the launcher's header menu on [fragment] and drags its first row by [handle] onto the second. */
    private fun dragFirstOntoSecond(fragment: FavouritesFragment, handle: (RecyclerView.ViewHolder) -> View) {
        val app = RuntimeEnvironment.getApplication()
        (fragment.requireActivity() as DialerActivityv2).binding.headerBinding.fifthIcon.performClick()
        val menu = (shadowOf(app).latestPopupWindow.contentView as ViewGroup).let { it as? ListView ?: it.getChildAt(0) as ListView }
        // The entry is found by comparing each MenuItem title with the reorder_favourites string,
        // so its position in the menu does not matter.
        menu.performItemClick(null, (0 until menu.adapter.count).indexOfFirst { (menu.adapter.getItem(it) as MenuItem).title == app.getString(R.string.reorder_favourites) }, 0)
        shadowOf(Looper.getMainLooper()).idle()

        val list = (fragment.binding.contentView as RecyclerView).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        val alice = list.findViewHolderForAdapterPosition(0)!!
        val bob = list.findViewHolderForAdapterPosition(1)!!.itemView
        val grip = handle(alice)
        assertEquals(View.VISIBLE, grip.visibility)
        // These are the grip's centre in list coordinates: row offset plus grip offset plus half
        // its size. For example, a row at left 0 with a grip at left 900 and width 100 gives x =
        // 950.
        val x = alice.itemView.left + grip.left + grip.width / 2f
        val y = alice.itemView.top + grip.top + grip.height / 2f
        // by scales the offset from the first row to the second. With rows 200 px apart and a
        // start at y = 100, by = 1.2 moves the pointer to 340, past the second row's top.
        fun touch(action: Int, by: Float) = list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x + by * (bob.left - alice.itemView.left), y + by * (bob.top - alice.itemView.top), 0))
        touch(MotionEvent.ACTION_DOWN, 0f); touch(MotionEvent.ACTION_MOVE, 0f)    // the handle starts the drag
        touch(MotionEvent.ACTION_MOVE, 1.2f); touch(MotionEvent.ACTION_MOVE, 1.2f); touch(MotionEvent.ACTION_UP, 1.2f)
        // Advancing the looper by a second lets any posted or delayed drop work run before the
        // caller checks the order.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    /** Job: on the favourites tab the header menu's "Reorder favourites" shows the rows' drag handles; a row dragged by its handle onto the next one takes its place, and the order is kept; the toolbar's back arrow ends the reorder mode on the tab. */
    @Test
    fun headerMenuReordersFavourites() {
        Phonebook.reset()
        Phonebook.contact(1, "Alice", numbers = listOf("555-0101"), starred = 1)
        Phonebook.contact(2, "Bob", numbers = listOf("555-0200"), starred = 1)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(Phonebook::class.java, ContactsContract.AUTHORITY)
        val fragment = openFavourites(2)
        dragFirstOntoSecond(fragment) { (it as FavouritesAdapter.ContactViewHolder).dragHandle }

        // The toolbar is reached through dataB cast to FavouritesBinding.
        val toolbar = (fragment.binding.dataB as FavouritesBinding).toolbar
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Back ends the reorder mode but keeps the launcher on the same tab, so the destination is
        // still the favourites id.
        assertEquals(R.id.blockedNumbersFragment, (fragment.requireActivity() as DialerActivityv2).getCurrentDestinationId())
        val list = (fragment.binding.contentView as RecyclerView).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        // A hidden handle on the first row shows that the reorder mode has ended.
        assertEquals(View.GONE, (list.findViewHolderForAdapterPosition(0) as FavouritesAdapter.ContactViewHolder).dragHandle.visibility)
        assertEquals(listOf("Bob", "Alice"), openFavourites(2).adapter.contacts.map { it.displayName })
    }

    /** Job: in the compact list style a favourite is reordered by its row's drag handle too. */
    @Test
    fun compactRowsReorderByHandle() {
        Phonebook.reset()
        Phonebook.contact(1, "Alice", numbers = listOf("555-0101"), starred = 1)
        Phonebook.contact(2, "Bob", numbers = listOf("555-0200"), starred = 1)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(Phonebook::class.java, ContactsContract.AUTHORITY)
        // commit() writes synchronously, so the compact style is already stored when the launcher
        // built below reads its preferences.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("RECENT_LIST_STYLE", "RECENT_STYLE_COMPACT").commit()
        // In the compact layout the drag handle is the row binding's imageSecond view, not
        // dragHandle.
        dragFirstOntoSecond(openFavourites(2)) { (it as FavouritesAdapter.CompactViewHolder).binding.imageSecond }
        assertEquals(listOf("Bob", "Alice"), openFavourites(2).adapter.contacts.map { it.displayName })
    }
}

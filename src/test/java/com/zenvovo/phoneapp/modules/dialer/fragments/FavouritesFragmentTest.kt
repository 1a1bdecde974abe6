package com.zenvovo.phoneapp.modules.dialer.fragments

import android.Manifest
import android.os.Looper
import android.provider.ContactsContract
import androidx.navigation.fragment.NavHostFragment
import app.contacts.Phonebook
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavouritesFragmentTest {

    /** Opens the launcher on the favourites tab and waits for [count] rows. */
    private fun openFavourites(count: Int): FavouritesFragment {
        val activity = Robolectric.buildActivity(DialerActivityv2::class.java).setup().get()
        activity.binding.bottomNavigation.selectedItemId = R.id.favouritesFragment
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(activity.binding.frameLayout.id) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as FavouritesFragment
        val deadline = System.currentTimeMillis() + 5000
        while (fragment.adapter.itemCount < count && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        return fragment
    }

    /** Job: the favourites tab lists the starred contacts only; a dragged order is saved and shown again next time. */
    @Test
    fun favouritesListStarredContactsInSavedOrder() {
        Phonebook.reset()
        Phonebook.contact(1, "Alice", numbers = listOf("555-0101"), starred = 1)
        Phonebook.contact(2, "Bob", numbers = listOf("555-0200"), starred = 1)
        Phonebook.contact(3, "Carl", numbers = listOf("555-0300"))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(Phonebook::class.java, ContactsContract.AUTHORITY)

        val fragment = openFavourites(2)
        assertEquals(listOf("Alice", "Bob"), fragment.adapter.contacts.map { it.displayName })
        fragment.adapter.onItemMove(1, 0)
        fragment.adapter.onDetached()
        assertEquals(listOf("Bob", "Alice"), fragment.adapter.contacts.map { it.displayName })

        assertEquals(listOf("Bob", "Alice"), openFavourites(2).adapter.contacts.map { it.displayName })
    }
}

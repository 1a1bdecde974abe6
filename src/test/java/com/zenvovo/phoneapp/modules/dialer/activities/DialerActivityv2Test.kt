package com.zenvovo.phoneapp.modules.dialer.activities

import android.view.View
import com.google.android.material.navigation.NavigationView
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.SubscriptionsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialerActivityv2Test {

    /** Job: the launcher intent opens the four tabs on recents; a drawer item opens its screen. */
    @Test
    fun launcherShowsTabsAndDrawerOpensScreens() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(DialerActivityv2::class.java, intent).setup().get()

        val tabs = activity.binding.bottomNavigation.menu
        assertEquals(listOf(R.id.favouritesFragment, R.id.home_fragment, R.id.contactsFragment, R.id.nav_groups),
            (0 until tabs.size()).map { tabs.getItem(it).itemId })
        assertEquals(R.id.home_fragment, activity.getCurrentDestinationId())

        val drawer = activity.requireViewById<NavigationView>(R.id.nav_view)
        drawer.menu.performIdentifierAction(R.id.drawer_settings, 0)
        assertEquals(MySettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        drawer.menu.performIdentifierAction(R.id.drawer_subscriptions, 0)
        assertEquals(SubscriptionsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}

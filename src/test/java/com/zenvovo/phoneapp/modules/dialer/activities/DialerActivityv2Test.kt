/*
 * Drives the main dialer activity under Robolectric the way a user reaches it. Each test builds it
 * through LauncherPath, taps tabs, drawer items, header icons, dialogs or the Pro card, then reads
 * what the shadows recorded: the next started intent, the latest dialog or popup, or values kept
 * in settings. nextStartedActivity removes each intent it returns, so taps and assertions must
 * stay in step, one intent per tap. Some tests set shared state first: the dialer role, user data
 * with an anonymous sign-in, or a wait for the background load of defaults.
 */
package com.zenvovo.phoneapp.modules.dialer.activities

import android.app.role.RoleManager
import app.models.UserData
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.button.MaterialButtonToggleGroup
import com.zenvovo.phoneapp.ui.activities.ContactSupport
import com.zenvovo.phoneapp.ui.activities.VoicemailSetting
import org.robolectric.shadows.ShadowDialog
import com.zenvovo.phoneapp.ui.activities.referral.ReferralActivity
import com.google.android.material.navigation.NavigationView
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.SubscriptionsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        // The intent a launcher would send; the `!!` fails the test if the manifest declares no
        // launcher entry for the package.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = LauncherPath.dialer(intent).setup().get()

        val tabs = activity.binding.bottomNavigation.menu
        // The tab ids are compared as an ordered list, so moving an item in the menu resource
        // fails this check even if all four tabs remain.
        assertEquals(listOf(R.id.blockedNumbersFragment, R.id.home_fragment, R.id.contactsFragment, R.id.nav_groups),
            (0 until tabs.size()).map { tabs.getItem(it).itemId })
        assertEquals(R.id.home_fragment, activity.getCurrentDestinationId())

        val drawer = activity.requireViewById<NavigationView>(R.id.nav_view)
        drawer.menu.performIdentifierAction(R.id.drawer_settings, 0)
        // nextStartedActivity takes the intent off the queue, so the check after the next tap sees
        // only the subscriptions intent.
        assertEquals(MySettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        drawer.menu.performIdentifierAction(R.id.drawer_subscriptions, 0)
        val subscriptions = shadowOf(activity).nextStartedActivity
        assertEquals(SubscriptionsActivity::class.java.name, subscriptions.component!!.className)
        // The screen opens, asking the billing client for the products that Remote Config names.
        assertFalse(Robolectric.buildActivity(SubscriptionsActivity::class.java, subscriptions).setup().get().isFinishing)
    }

    /** Job: the other drawer items open their screens or dialogs; the overflow menu's items act. */
    @Test
    fun drawerAndOverflowItemsAct() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Marks ROLE_DIALER as available in the shadow RoleManager before the activity is built;
        // the default-dialer item below is expected to start ACTION_REQUEST_ROLE.
        shadowOf(app.getSystemService(RoleManager::class.java)).addAvailableRole(RoleManager.ROLE_DIALER)
        val activity = LauncherPath.dialer().setup().get()
        val drawer = activity.requireViewById<NavigationView>(R.id.nav_view).menu
        // Taps an item and returns the one intent it started, consuming it; a tap that starts
        // nothing yields null, and the `!!` after it fails.
        fun open(id: Int) = drawer.performIdentifierAction(id, 0).let { shadowOf(activity).nextStartedActivity }
        assertEquals(ContactSupport::class.java.name, open(R.id.drawer_support).component!!.className)
        assertEquals(NotesActivity::class.java.name, open(R.id.drawer_notes).component!!.className)
        assertEquals(VoicemailSetting::class.java.name, open(R.id.drawer_voicemail).component!!.className)
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, open(R.id.drawer_default_dialer).action)

        drawer.performIdentifierAction(R.id.drawer_list_style, 0)
        val styles = ShadowDialog.getLatestDialog() as AlertDialog
        styles.requireViewById<MaterialButtonToggleGroup>(R.id.recentStyleToggle).check(R.id.recentStyleCompact)
        styles.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idles the main looper so whatever the positive button posted has run before the stored
        // style is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals("RECENT_STYLE_COMPACT", activity.settings.recentListStyle())

        drawer.performIdentifierAction(R.id.drawer_call_filter, 0)
        val filters = ShadowDialog.getLatestDialog() as AlertDialog
        // Position 1 with id 1 is the second row; the stored filter must equal the id at index 1
        // of getCallFilters(), so the dialog rows and that list must share one order.
        filters.listView.performItemClick(null, 1, 1)
        assertEquals(com.zenvovo.phoneapp.data.model.getCallFilters()[1].id, activity.settings.getCallTypeFilter())
        // Picking a filter is expected to mark the header's third icon as selected.
        assertEquals(true, activity.binding.headerBinding.thirdIcon.isSelected)

        // A blank UserData and an anonymous sign-in come before the referral tap, which is
        // expected to open ReferralActivity.
        activity.settings.setUserData(UserData())
        com.google.firebase.auth.FirebaseAuth.getInstance().signInAnonymously()
        assertEquals(ReferralActivity::class.java.name, open(R.id.drawer_referral).component!!.className)

        activity.binding.headerBinding.fifthIcon.performClick()
        // The popup's content view is accepted either as the ListView itself or as a container
        // whose first child is the ListView.
        val menu = (shadowOf(app).latestPopupWindow.contentView as ViewGroup).let { it as? ListView ?: it.getChildAt(0) as ListView }
        menu.performItemClick(null, 0, 0)
        assertEquals(MySettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** Job: the drawer's call status, privacy policy, Instagram, Facebook, WhatsApp and call profiles items open their screen or page. */
    @Test
    fun drawerLinkItemsOpenTheirPages() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Start-up loads the defaults xml on a background thread.
        while (remote.RemoteSource.context !== app) Thread.sleep(10)
        val activity = LauncherPath.dialer().setup().get()
        val drawer = activity.requireViewById<NavigationView>(R.id.nav_view).menu
        fun open(id: Int) = drawer.performIdentifierAction(id, 0).let { shadowOf(activity).nextStartedActivity }
        assertEquals(com.zenvovo.phoneapp.ui.activities.callstatus.CallStatusIntro::class.java.name, open(R.id.drawer_call_status).component!!.className)
        // Link items start intents that carry the page address as data, compared as whole strings,
        // so a changed trailing slash or scheme fails.
        assertEquals("https://blog.example/privacy-policy", open(R.id.drawer_privacy).dataString)
        assertEquals("https://www.instagram.com/sample.dialer.app/", open(R.id.drawer_instagram).dataString)
        assertEquals("https://social.example/app-page", open(R.id.drawer_facebook).dataString)
        assertEquals("https://chat.example/channel/app-channel", open(R.id.drawer_whatsapp).dataString)
        assertEquals(com.zenvovo.phoneapp.modules.welvitro.activities.ManageProfileActivity::class.java.name, open(R.id.drawer_profiles).component!!.className)
    }

    /** Job: rate the app from the drawer: the rating sheet opens; a low rating shows its what-went-wrong panel. */
    @Test
    fun drawerRateOpensTheRatingSheet() {
        val activity = LauncherPath.dialer().setup().get()
        activity.requireViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.drawer_rate, 0)
        // Runs pending main-thread work so the sheet's fragment transaction has committed before
        // the lookup by the "feedback" tag.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        val sheet = activity.supportFragmentManager.findFragmentByTag("feedback") as app.contactpicker.ReviewSheet
        sheet.bsCategorieOptionBinding.icon2.performClick()
        assertEquals(View.VISIBLE, sheet.bsCategorieOptionBinding.sadLayout.visibility)
    }

    /** Job: the home page's buy-Pro card (no Pro yet): buy opens the Pro packages; dismissed with "don't show again" it stays away. */
    @Test
    fun buyProCardBuysOrStaysAway() {
        val activity = LauncherPath.dialer().setup().get()
        val card = activity.buyProBinding!!
        assertEquals(View.VISIBLE, card.card.visibility)
        card.card.requireViewById<View>(R.id.buy_pro).performClick()
        assertEquals(com.zenvovo.phoneapp.ui.activities.JoltProPackages::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The box is checked before dismissing, so the dismiss handler sees it set.
        card.dontShow.isChecked = true
        card.card.requireViewById<View>(R.id.dismiss_pro_card).performClick()
        assertEquals(View.GONE, card.card.visibility)
        // A newly built dialer has a null binding, so the "don't show again" choice outlives the
        // activity that made it.
        assertEquals(null, LauncherPath.dialer().setup().get().buyProBinding)
    }
}

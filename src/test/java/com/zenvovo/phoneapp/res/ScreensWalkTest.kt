/*
 * Walks the screens a user reaches by touch from the launcher, under Robolectric in a 360 by 740
 * dp configuration, and checks the clickable views on each one for size and placement. Each screen
 * is reached the way a user would reach it. touch dispatches a synthetic down and up through the
 * window's root view, and opened takes the intent the previous activity recorded as started and
 * builds that activity. assertUsable then walks the new window's view tree. The activities that
 * opened builds are kept in a list so the After hook can cancel their refresh timers. The single
 * test runs strictly in order (intro, setup, dialer tabs, dialpad, then each drawer entry), since
 * each step needs the screen the step before it opened.
 */
package com.zenvovo.phoneapp.res

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.telecom.TelecomManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.internal.NavigationMenuItemView
import com.google.android.material.navigation.NavigationView
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.ui.activities.AppSetup
import com.zenvovo.phoneapp.ui.activities.FirstLaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Issue 49: on a phone of 360 by 740 dp, the screens reached by touch from the launcher (the intro, the setup's call
 * screen, the tabs, the dialpad, and the drawer's screens and dialogs) lay out every control that shows with a size, on
 * the screen or in a scrolling list, and a touch at a control's centre reaches it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ScreensWalkTest {

    /**
     * The Robolectric application. It is compared by identity with
     * core.AppContextHolder.application and supplies the package name and system services.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs every main-looper task due within the next second of simulated time. Posted work,
     * delayed callbacks and animations have then run before views are measured, touched or
     * checked.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * getResourceEntryName throws for an id that is not in the resources, so runCatching turns
     * that case into an empty name, just as View.NO_ID does. The name is used only in messages and
     * screen labels.
     */
    private fun name(view: View) = if (view.id == View.NO_ID) "" else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("")

    /** Every shown control of [root] has a size and lies on the screen; a scrolling list may hold it further down. */
    private fun assertUsable(screen: String, root: View) {
        // Idles first so the screen has laid out its views before their sizes and window positions
        // are read.
        idle()
        // Depth-first walk. scrolls becomes true once any ancestor is a scrolling container, and
        // from then on the vertical bound is dropped, because a list may place a control below the
        // visible edge.
        fun walk(view: View, scrolls: Boolean) {
            // isShown checks this view and every ancestor, so a hidden view is skipped together
            // with its whole subtree.
            if (!view.isShown) return
            // Only clickable views are checked as controls. Non-clickable views are not checked
            // themselves, but their children still are.
            if (view.isClickable) {
                // The position is window-relative. This is the same frame as root's width and
                // height, because every caller passes a window's decor view.
                val at = IntArray(2).also(view::getLocationInWindow)
                val control = "$screen: ${view.javaClass.simpleName} ${name(view)} ${(view as? TextView)?.text ?: ""}"
                // A clickable view measured to zero width or height cannot be touched, so it fails
                // here even if it is inside a list.
                assertTrue("$control is 0 px", view.width > 0 && view.height > 0)
                // The horizontal bound applies everywhere, the vertical bound only outside
                // scrollers. Example: in a 1080 px wide root, a 100 px wide view at x 1000 ends at
                // 1100 and fails.
                assertTrue("$control is off the screen at $at[0],${at[1]}", at[0] >= 0 && at[0] + view.width <= root.width &&
                    (scrolls || at[1] >= 0 && at[1] + view.height <= root.height))
            }
            // Children inherit the flag, and a ScrollView, NestedScrollView, RecyclerView or
            // AbsListView parent switches it on for everything below it.
            if (view is ViewGroup) for (i in 0 until view.childCount)
                walk(view.getChildAt(i), scrolls || view is ScrollView || view is NestedScrollView || view is RecyclerView || view is AbsListView)
        }
        // The root is never inside a scroller, so the walk starts with both bounds in force.
        walk(root, false)
    }

    /** A finger down and up at the centre of [view], as the window hands it on. */
    private fun touch(view: View) {
        // The centre is taken in window coordinates because the events go to the root view, which
        // hit-tests from the window's origin.
        val at = IntArray(2).also(view::getLocationInWindow)
        // Example: a view at 100,200 that is 80 by 40 px is touched at 140,220.
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        // Both events share the down time, and the up is stamped 50 ms later, which makes a short
        // tap rather than a long press.
        val time = SystemClock.uptimeMillis()
        // Starting from the root lets parents intercept and lets an overlapping view take the
        // touch, so the control is only reached when nothing covers its centre.
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Idles so click handlers, started activities and dialogs exist before the caller looks
        // for them.
        idle()
    }

    /**
     * Every activity built by opened, in the order it was built. The activities are not destroyed
     * here; the After hook only searches them for refresh timers.
     */
    private val screens = ArrayList<Activity>()

    /** Personalize's 2 s preview rotation runs on a timer thread: stopped, so it posts nothing into the next test. */
    @After
    fun stopRotation() = screens.filterIsInstance<com.zenvovo.phoneapp.ui.activities.morecustomization.PersonalizeJoltActivity>().forEach { it.refreshTimer?.cancel() }

    /**
     * The cast from the Class returned by Class.forName to Class<Activity> cannot be checked at
     * run time.
     */
    @Suppress("UNCHECKED_CAST")
    private fun opened(from: Activity, by: String): Activity {
        // nextStartedActivity takes the latest start Robolectric recorded for from. null means the
        // touch started nothing, and the assertion reports that case with the control's name.
        val intent = shadowOf(from).nextStartedActivity
        assertTrue("a touch on $by opened nothing", intent != null)
        // Clears any remaining starts, so the next call for the same activity sees only what the
        // next touch starts.
        shadowOf(from).clearNextStartedActivities()
        // The class named in the intent is built with that same intent, so its extras reach
        // onCreate. setup creates, starts and resumes the activity and makes it visible.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get().also { screens += it }
    }

    @Test
    fun screensWithinReachAreUsable() {
        (1..500).first { core.AppContextHolder.application === app || run { Thread.sleep(10); false } }
        // Robolectric's TelecomManager shadow reports this package as the default dialer, which is
        // the state the launcher path below relies on.
        shadowOf(app.getSystemService(TelecomManager::class.java)).setDefaultDialerPackage(app.packageName)
        // Starts the dialer with the package's launch intent, as a launcher would. The cast on the
        // next line requires that this start the intro.
        val launcher = Robolectric.buildActivity(DialerActivityv2::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val intro = opened(launcher, "the launcher") as FirstLaunchActivity
        assertUsable("intro", intro.window.decorView)
        // get_started is reached by a touch at its centre rather than by performClick, so a view
        // covering it would make the step fail.
        touch(intro.findViewById(R.id.get_started))
        val setup = opened(intro, "get_started") as AppSetup
        assertUsable("setup", setup.window.decorView)
        // Leaving setup reopens the dialer, which is checked first on its recents tab.
        touch(setup.findViewById(R.id.done_layout))
        val dialer = opened(setup, "done_layout") as DialerActivityv2
        assertUsable("recents", dialer.window.decorView)

        val tabs = dialer.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // The tabs are touched in this order. Ending on home_fragment leaves the dialer on home,
        // and selectedItemId confirms that each touch reached the bottom navigation.
        for (tab in listOf(R.id.blockedNumbersFragment, R.id.contactsFragment, R.id.nav_groups, R.id.home_fragment)) {
            touch(dialer.findViewById(tab))
            assertEquals(tab, tabs.selectedItemId)
            assertUsable(name(dialer.findViewById(tab)), dialer.window.decorView)
        }
        // The floating button opens the dialpad inside the same activity, so the dialer's own
        // decor view is checked again.
        touch(dialer.findViewById(R.id.floating_button))
        assertUsable("dialpad", dialer.window.decorView)
        touch(dialer.findViewById(R.id.dialpad_1_holder))
        // A tap on the 1 key must put exactly "1" in the dialed number. This proves the dialpad
        // takes touches, not only that it lays out.
        assertEquals("1", dialer.findViewById<TextView>(R.id.dialed_number).text.toString())
        touch(dialer.findViewById(R.id.home_fragment))
        // Returns to home before the drawer loop, so every drawer entry is opened from the same
        // starting screen.
        assertEquals(R.id.home_fragment, dialer.getCurrentDestinationId())

        val nav = dialer.findViewById<NavigationView>(R.id.nav_view)
        val drawer = nav.parent as DrawerLayout
        // Each entry is opened from the drawer in turn. A tap either shows a new dialog or starts
        // an activity, and both outcomes are checked and closed before the next entry.
        for (item in listOf(R.id.drawer_settings, R.id.drawer_support, R.id.drawer_list_style, R.id.drawer_call_filter, R.id.drawer_notes,
            R.id.drawer_voicemail, R.id.drawer_subscriptions, R.id.drawer_personalize, R.id.drawer_call_status, R.id.drawer_profiles,
            R.id.drawer_tabs_background, R.id.drawer_troubleshoot, R.id.drawer_entertainment, R.id.drawer_trial,
            R.id.drawer_customize_call_screen, R.id.drawer_backgrounds)) {
            // The drawer slides in and out frame by frame.
            val settle = { repeat(20) { drawer.computeScroll(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } }
            // settle runs computeScroll and 50 ms of looper time twenty times, one second in all,
            // so a slide in progress finishes open or closed.
            settle()
            // An earlier entry may have left the drawer closed. first_icon reopens it, and the
            // slide is settled again before the assertion.
            if (!drawer.isDrawerOpen(nav)) touch(dialer.findViewById(R.id.first_icon)).also { settle() }
            assertTrue(drawer.isDrawerOpen(nav))
            assertUsable("drawer", dialer.window.decorView)
            // The navigation view's first child is its menu list, a RecyclerView that holds only
            // the rows currently laid out.
            val list = nav.getChildAt(0) as RecyclerView
            // row is a lambda so it rereads the bound children after every scroll, and it matches
            // rows by menu item id.
            val row = { (0 until list.childCount).map(list::getChildAt).filterIsInstance<NavigationMenuItemView>().firstOrNull { it.itemData.itemId == item } }
            // Scrolls half a list height at a time, so each step overlaps the rows already seen
            // and none is skipped.
            while (row() == null) { list.scrollBy(0, list.height / 2); idle() }
            // Records the latest dialog before the tap, so a dialog left by an earlier entry is
            // not mistaken for this entry's dialog.
            val before = ShadowDialog.getLatestDialog()
            val tapped = row()!!
            touch(tapped)
            val dialog = ShadowDialog.getLatestDialog()
            // Only a new dialog that is showing counts. Otherwise the tap must have started an
            // activity, and opened fails if it did not.
            if (dialog !== before && dialog?.isShowing == true) {
                assertUsable(tapped.itemData.title.toString(), dialog.window!!.decorView)
                // The dialog is dismissed so the next entry's touches reach the dialer rather than
                // the dialog.
                dialog.dismiss()
            } else {
                val screen = opened(dialer, tapped.itemData.title.toString())
                assertUsable(screen.javaClass.simpleName, screen.window.decorView)
                // The screen is finished so the dialer is back on top for the next entry.
                screen.finish()
            }
        }
    }
}

/*
 * Exercises the call-screen customization screens and the first-start path through real activities
 * under Robolectric. Each test opens a screen the way the app does, by launcher drawer item,
 * settings preference or the intent the previous screen started, taps views, then reads back what
 * was stored in the app's preference wrapper or default shared preferences and what the preview
 * shows. Nothing draws in these tests, so lists are pushed through measure and layout by hand, and
 * the main looper is idled after taps so posted work lands before the assertions.
 */
package com.zenvovo.phoneapp.ui.activities

import android.app.NotificationManager
import android.content.DialogInterface
import android.os.Looper
import android.telecom.Call
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.drive.tasks.inflateLayoutPreview
import com.zenvovo.phoneapp.AppClass
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.LauncherPath
import com.zenvovo.phoneapp.modules.dialer.activities.MySettingsActivity
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.ConfigurationFragment
import com.zenvovo.phoneapp.modules.dialer.services.MyCallService
import com.zenvovo.phoneapp.modules.dialer.services.Telecom
import com.zenvovo.phoneapp.ui.activities.layout.LayoutActivity
import com.zenvovo.phoneapp.ui.activities.morecustomization.CallButtonsOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CallScreenChoicesTest {

    private val app = RuntimeEnvironment.getApplication() as AppClass
    /**
     * A getter, so the preference object is fetched from the app's dependency component on every
     * read.
     */
    private val settings get() = (app.generatedComponent() as AppComponent).joltPreference.get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Lays the list out at 1080 by 4000 px up to 100 times, idling between rounds, until it has at
     * least the given number of rows; it returns even if that count is never reached, so callers
     * assert the count themselves.
     */
    private fun laidOut(list: RecyclerView, rows: Int): RecyclerView {
        for (i in 0 until 100) {
            idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            if (list.childCount >= rows) break
        }
        return list
    }

    /** The call-screen page as the launcher's drawer item opens it. */
    private fun page() = LauncherPath.drawer(R.id.drawer_customize_call_screen, CustomizeCallScreenPage::class.java).get().also { idle() }

    /**
     * The call-screen preview is the first child inflated into the page's frame.
     */
    private fun preview(page: CustomizeCallScreenPage) = page.findViewById<ViewGroup>(R.id.callscreen_frame).getChildAt(0) as ViewGroup

    /** Job: the call-screen page's Call buttons row opens the styles; the style tapped is stored, ticked and previewed; vibration is switched off. */
    @Test
    fun pickedCallButtonStyleIsStoredAndPreviewed() {
        val page = page()
        page.findViewById<View>(R.id.call_buttons).performClick()
        // Builds the screen from the exact intent the page started, so it gets the page's real
        // extras.
        val screen = Robolectric.buildActivity(CallButtonsOption::class.java, shadowOf(page).nextStartedActivity).setup().get()
        // Four style rows; at 4000 px tall all of them are laid out together.
        var list = laidOut(screen.findViewById(R.id.recycler_view), 4)
        assertEquals(4, list.childCount)
        // The first row starts ticked, and the show-all option block is visible with it.
        assertTrue(list.getChildAt(0).findViewById<CompoundButton>(R.id.radio_button).isChecked)    // show all
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.show_all_layout).visibility)

        list.getChildAt(1).performClick()                                                             // chips
        idle()
        // The stored style is the option's display string, so it is compared with the same string
        // resource.
        assertEquals(app.getString(R.string.dialog_button_option_chips), settings.getCallButtonStyle())
        // Laid out again so the rebound rows show the new ticks.
        list = laidOut(list, 4)
        assertEquals(listOf(false, true), (0 until 2).map { list.getChildAt(it).findViewById<CompoundButton>(R.id.radio_button).isChecked })
        // With chips chosen, the show-all block is hidden.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.show_all_layout).visibility)

        val vibration = screen.findViewById<CompoundButton>(R.id.vibration_switch)
        // Pressed first, as a real finger tap would be, so the click counts as the user's.
        vibration.isPressed = true
        vibration.performClick()
        // Read with true as the default, so false proves the switch wrote the key.
        assertFalse(settings.inner.getBoolean("BUTTON_VIBRATION", true))
    }

    /** Job: on Call buttons, a tap on the show-all row or the add-notes row flips its switch, stores it and the preview follows. */
    @Test
    fun switchRowsStoreWhatTheyShow() {
        val page = page()
        page.findViewById<View>(R.id.call_buttons).performClick()
        val screen = Robolectric.buildActivity(CallButtonsOption::class.java, shadowOf(page).nextStartedActivity).setup().get()
        // The rows themselves are clicked, not the switches inside them, and must still flip those
        // switches.
        screen.findViewById<View>(R.id.show_all_layout).performClick()
        screen.findViewById<View>(R.id.show_add_notes).performClick()
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // Both switches, on by default, now read off.
        assertEquals(listOf(false, false), listOf(R.id.first_toggle, R.id.second_toggle).map { screen.findViewById<CompoundButton>(it).isChecked })
        // Both keys are read with true as the default, so false means they were written.
        assertEquals(listOf(false, false), listOf("show_all_buttons", "show_add_notes_buttons").map { prefs.getBoolean(it, true) })
        val preview = screen.findViewById<ViewGroup>(R.id.button_container).getChildAt(0)
        // The button preview inside the container hides its more-options and add-notes buttons to
        // match.
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.more_options, R.id.add_notes).map { preview.findViewById<View>(it).visibility })
    }

    /** Job: the first start: the launcher hands it to the intro; Get started, with the app the default dialer, goes on to the
     *  setup's call-screen step, whose Done marks the intro as shown and opens the dialer, where later starts stay. */
    @Test
    fun firstStartGoesThroughTheIntroToTheDialer() {
        (1..500).first { core.AppContextHolder.application === app || run { Thread.sleep(10); false } }
        // The launch intent the system would use for the app's icon, reused below for a second
        // start.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val dialer = com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2::class.java
        val launcher = Robolectric.buildActivity(dialer, launch).setup().get()
        // With the intro not shown yet, the dialer finishes at once and starts the intro instead.
        assertTrue(launcher.isFinishing)
        val first = Robolectric.buildActivity(FirstLaunchActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        // Makes the app the default dialer before Get started is tapped, so the intro goes on to
        // setup.
        shadowOf(app.getSystemService(android.telecom.TelecomManager::class.java)).setDefaultDialerPackage(app.packageName)
        first.findViewById<View>(R.id.get_started).performClick()
        // Idled so the setup's posted steps settle before Done is tapped.
        val setup = Robolectric.buildActivity(AppSetup::class.java, shadowOf(first).nextStartedActivity).setup().get().also { idle() }
        setup.findViewById<View>(R.id.done_layout).performClick()
        // INTRO_SHOWN is what lets later starts stay in the dialer, which the last check proves by
        // launching again with the same intent.
        assertTrue(utils.ViewUtils.getPrefs(app).getBoolean("INTRO_SHOWN", false))
        assertEquals(dialer.name, shadowOf(setup).nextStartedActivity.component!!.className)
        assertFalse(Robolectric.buildActivity(dialer, launch).setup().get().isFinishing)
    }

    /** Job: the call-screen page's Layout row opens the layouts; the one tapped and the SIM-info chip are stored, and the page previews that layout. */
    @Test
    fun pickedLayoutIsStoredAndPreviewed() {
        val page = page()
        page.findViewById<View>(R.id.choose_layout).performClick()
        val screen = Robolectric.buildActivity(LayoutActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        // Eight layout rows, reached through the activity's view binding.
        val list = laidOut(screen.binding.recyclerView, 8)
        assertEquals(8, list.childCount)
        // The second row stores LAYOUT_IPHONE as the answering layout once the looper has been
        // idled.
        list.getChildAt(1).performClick()                                                             // iPhone
        idle()
        assertEquals("LAYOUT_IPHONE", settings.layoutAnswering)
        // Pressed first so the chip click counts as the user's.
        screen.binding.simInfoChip.isPressed = true
        screen.binding.simInfoChip.performClick()
        assertTrue(settings.showSimInfo)

        // The reference is what the preview helper inflates for the same key; comparing child ids
        // checks the structure matches without comparing whole views.
        val expected = inflateLayoutPreview(screen.layoutInflater, "LAYOUT_IPHONE")
        // A freshly opened page, so its preview is built from the stored choice rather than
        // updated in place.
        val shown = preview(page())
        assertEquals((0 until expected.childCount).map { expected.getChildAt(it).id }, (0 until shown.childCount).map { shown.getChildAt(it).id })

        // The fourth row, index 3, stores the default layout; the list is laid out again before
        // the tap.
        laidOut(list, 8).getChildAt(3).performClick()                                                 // Default
        idle()
        assertEquals("LAYOUT_DEFAULT", settings.layoutAnswering)
    }

    /** Job: the call-screen page's reset puts the tint, layout and styles back to their defaults and the preview shows them. */
    @Test
    fun resetRestoresTheDefaultColours() {
        // Written straight into the underlying preferences with commit, so the page reads them
        // when it opens.
        settings.inner.edit().putString("CALL_SCREEN_TINT", "CTI_LOW").putString("call_button_style", "x").commit()
        val page = page()
        // The tint shows as the preview theme view's background alpha; the mid tint reads 128 at
        // the end.
        assertEquals(63, preview(page).findViewById<View>(R.id.theme).background.alpha)              // 64 on the panel's colour reads back as 63
        shadowOf(page).clickMenuItem(R.id.reset)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()                              // cancel keeps them
        assertEquals("CTI_LOW", settings.themeStyle())
        // Second reset, this time confirmed; the latest dialog is the new one.
        shadowOf(page).clickMenuItem(R.id.reset)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Reset brings the tint back to CTI_MID and the button style back to show all.
        assertEquals("CTI_MID", settings.themeStyle())
        assertEquals(app.getString(R.string.dialog_button_option_show_all), settings.getCallButtonStyle())
        assertEquals(128, preview(page).findViewById<View>(R.id.theme).background.alpha)
    }

    /** Job: Settings' "Display incoming call as" opens the choice; the banner needs Pro, then is stored and a ringing call is posted on the banner channel. */
    @Test
    fun bannerNeedsProThenRingsAsBanner() {
        // Built without an intent, as the settings screen opens on its own.
        val settingsScreen = Robolectric.buildActivity(MySettingsActivity::class.java).setup().get()
        val root = settingsScreen.supportFragmentManager.fragments.first { it is PreferenceFragmentCompat } as PreferenceFragmentCompat
        // Opens the configuration page through the activity's preference-start callback, with a
        // bare Preference naming the fragment as a header tap would.
        settingsScreen.onPreferenceStartFragment(root, Preference(settingsScreen).apply { fragment = ConfigurationFragment::class.java.name })
        idle()
        val config = settingsScreen.supportFragmentManager.fragments.first { it is ConfigurationFragment } as ConfigurationFragment
        // The display-as preference, found by key, starts the choice screen when clicked.
        config.findPreference<Preference>("pref_display_incoming_call_as")!!.performClick()
        val screen = Robolectric.buildActivity(DisplayIncomingCallAsActivity::class.java, shadowOf(settingsScreen).nextStartedActivity).setup().get()

        screen.findViewById<View>(R.id.banner_option).performClick()                                  // not Pro: nothing changes
        assertEquals("DISPLAY_FULL_SCREEN", settings.callStyle)
        // Any token stored under is_user_purchased is what lets the second tap store the banner.
        settings.inner.edit().putString("is_user_purchased", "token").commit()
        screen.findViewById<View>(R.id.banner_option).performClick()
        assertEquals("DISPLAY_BANNER", settings.callStyle)
        // The full-screen answering option stays visible after the banner is picked.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.full_screen_answering).visibility)

        // Binds the app's call service through the telecom test helper and adds a ringing call,
        // which should post the incoming-call notification.
        val telecom = Telecom(MyCallService::class.java)
        telecom.add("c1", "5550101", Call.STATE_RINGING)
        val manager = shadowOf(telecom.app.getSystemService(NotificationManager::class.java))
        // single requires exactly one notification, and its channel id must start with the banner
        // channel's name.
        assertTrue(manager.allNotifications.single().channelId.startsWith("Incoming Calls Banner"))
        telecom.unbind()
    }
}

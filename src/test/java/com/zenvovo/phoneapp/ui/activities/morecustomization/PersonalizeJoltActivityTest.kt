/*
 * Drives the personalise screen's tiles under Robolectric. Each test builds the activity visible,
 * forces its tile list to lay out, clicks a tile's button, and checks what that tile's dialog or
 * bottom sheet stores and shows. laidOut lets the tests address tiles and swatches by their
 * position among the bound children. The After hook stops the preview rotation timer of the
 * activity built in the test. The accent test reads the choice back through the app component's
 * preference object. The theme test reads both AppCompat's default night mode and the theme the
 * app reports as applied.
 */
package com.zenvovo.phoneapp.ui.activities.morecustomization

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import com.zenvovo.phoneapp.utils.utilities.DhunUtil
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import com.zenvovo.phoneapp.AppClass
import com.zenvovo.phoneapp.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PersonalizeJoltActivityTest {

    /**
     * Idles the main looper, then measures and lays out the list at exactly 1080 by 1920 px, up to
     * 100 times, stopping once at least rows children are bound. It returns the list either way,
     * so callers check the count themselves.
     */
    private fun laidOut(list: RecyclerView, rows: Int): RecyclerView {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            if (list.childCount >= rows) break
        }
        return list
    }

    /**
     * The activity built by the running test, kept for the After hook. It stays null if the test
     * fails before building one, and the safe calls allow for that.
     */
    private var opened: PersonalizeJoltActivity? = null

    /** The page's 2 s preview rotation runs on a timer thread: stopped, so it posts nothing into the next test. */
    @After
    fun stopRotation() { opened?.refreshTimer?.cancel() }

    /** Job: the Colors tile opens the accent picker; the swatch picked and confirmed is stored as the theme index. */
    @Test
    fun pickedAccentIsStored() {
        val app = RuntimeEnvironment.getApplication() as AppClass
        // The preference object the confirmed swatch is read back from.
        val settings = (app.generatedComponent() as AppComponent).joltPreference.get()
        val page = Robolectric.buildActivity(PersonalizeJoltActivity::class.java).setup().visible().get().also { opened = it }
        // Waits for eight tiles. The Colors tile is child 2 because the list is laid out from its
        // top.
        val menu = laidOut(page.findViewById(R.id.recycler_view), 8)
        menu.getChildAt(2).findViewById<View>(R.id.app_color_scheme).performClick()   // Colors
        shadowOf(Looper.getMainLooper()).idle()

        // The accent picker is the latest dialog shown. It is cast to AppCompat's AlertDialog so
        // its positive button can be reached.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The picker's swatch list is laid out the same way until four swatches are bound.
        val swatches = laidOut(dialog.findViewById(R.id.recycler_view)!!, 4)
        assertEquals(4, swatches.childCount)
        // Each swatch takes its click on the view with id divider. Index 2 is the third swatch.
        swatches.getChildAt(2).findViewById<View>(R.id.divider).performClick()        // Green
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The stored index equals the position of the swatch clicked, 2.
        assertEquals(2, settings.accent.index)
    }

    /** Job: the Theme tile opens the theme chooser; dark, then light, is applied, stored and marked. */
    @Test
    fun chosenThemeIsAppliedAndMarked() {
        val page = Robolectric.buildActivity(PersonalizeJoltActivity::class.java).setup().visible().get().also { opened = it }
        val menu = laidOut(page.findViewById(R.id.recycler_view), 8)
        // The Theme tile is child 5 of the laid-out list.
        menu.getChildAt(5).findViewById<View>(R.id.app_color_scheme).performClick()   // Theme
        shadowOf(Looper.getMainLooper()).idle()
        // The chooser is found by its tag theme_chooser. requireView throws if the sheet has no
        // view yet, which is why the looper is idled before this line.
        val sheet = page.supportFragmentManager.findFragmentByTag("theme_chooser")!!.requireView()

        sheet.findViewById<View>(R.id.dark_option).performClick()
        // Choosing dark sets AppCompat's default night mode, and the next line checks that the
        // app's own applied-theme value matches it.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, DhunUtil.getAppliedTheme())
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.dark_selected).visibility)
        sheet.findViewById<View>(R.id.light_option).performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, DhunUtil.getAppliedTheme())
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.light_selected).visibility)
        // Only one mark shows at a time: choosing light makes light's mark visible and hides
        // dark's.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.dark_selected).visibility)
        sheet.findViewById<View>(R.id.follow_system).performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, DhunUtil.getAppliedTheme())
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.system_selected).visibility)
    }
}

/*
 * Opens the Tabs screen, gives its list one measure and layout pass, and clicks two tab rows in
 * turn. The stored tab flags, the row's checkbox and the stored default tab are then checked. This
 * shows that contacts ignores a click, and that hiding the current default tab moves the default
 * to the first tab still shown.
 */
package com.zenvovo.phoneapp.ui.activities.morecustomization

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import com.zenvovo.phoneapp.AppClass
import com.zenvovo.phoneapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TabsActivityTest {

    /** Job: hiding the recents tab stores it hidden and moves the default tab to the first shown one; contacts cannot be hidden. */
    @Test
    fun hiddenDefaultTabMovesTheDefault() {
        val settings = ((RuntimeEnvironment.getApplication() as AppClass).generatedComponent() as AppComponent).joltPreference.get()
        val page = Robolectric.buildActivity(TabsActivity::class.java).setup().visible().get()
        val list = page.findViewById<RecyclerView>(R.id.tabs_list)
        // Only one idle, measure and layout pass is made, so all four rows must be bound after it,
        // as the childCount assertion checks.
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(4, list.childCount)

        // Contacts is clicked first. The expected list still has index 2 true afterwards, which
        // shows the click changed nothing.
        list.getChildAt(2).findViewById<View>(R.id.container).performClick()     // contacts: always shown
        list.getChildAt(1).findViewById<View>(R.id.container).performClick()     // recents, the default tab
        // Order follows getTabs(). Only recents, at index 1, becomes false after its click.
        assertEquals(listOf(true, false, true, true), settings.getTabs().map { it.isChecked })
        assertEquals(false, list.getChildAt(1).findViewById<CheckBox>(R.id.check_box).isChecked)
        // The key is read straight from the underlying preferences with -1 as the fallback, so a
        // missing key fails. 0 is the first tab still checked.
        assertEquals(0, settings.inner.getInt("DEFAULT_TAB", -1))
    }
}

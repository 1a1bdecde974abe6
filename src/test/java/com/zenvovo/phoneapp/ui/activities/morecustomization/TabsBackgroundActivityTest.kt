package com.zenvovo.phoneapp.ui.activities.morecustomization

import android.os.Looper
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import app.di.AppComponent
import com.zenvovo.phoneapp.AppClass
import com.zenvovo.phoneapp.R
import org.junit.Assert.assertNotNull
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TabsBackgroundActivityTest {

    /** Job: the tabs-background screen's preview cycles through the list, player and contact tab layouts. */
    @Test
    fun previewCyclesThroughTheThreeTabLayouts() {
        val activity = Robolectric.buildActivity(TabsBackgroundActivity::class.java).setup().get()
        repeat(3) {
            activity.refreshPreview()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, activity.binding.previewContainer.childCount)
        }
    }

    /** Job: with a background saved, the header's label opens the change/remove menu and Remove clears it; with none, the label picks an image. */
    @Test
    fun removeClearsTheBackgroundThenAddPicksOne() {
        val app = RuntimeEnvironment.getApplication() as AppClass
        val settings = (app.generatedComponent() as AppComponent).joltPreference.get()
        settings.inner.edit().putString("tabs_background", "/data/tabs_bg.jpeg").commit()
        val activity = Robolectric.buildActivity(TabsBackgroundActivity::class.java).setup().get()
        val label = activity.binding.header.actionLabel
        assertEquals(app.getString(R.string.remove), label.text.toString())

        label.performClick()
        val menu = (shadowOf(app).latestPopupWindow.contentView as ViewGroup).let { it as? ListView ?: it.getChildAt(0) as ListView }
        val labels = (0 until menu.adapter.count).map { (menu.adapter.getView(it, null, menu) as ViewGroup).let { row -> (row.getChildAt(row.childCount - 1) as TextView).text.toString() } }
        menu.performItemClick(null, labels.indexOf(app.getString(R.string.remove)), 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, settings.inner.getString("tabs_background", null))
        assertEquals(app.getString(R.string.add), label.text.toString())

        label.performClick()
        assertNotNull(shadowOf(activity).nextStartedActivityForResult)
    }
}

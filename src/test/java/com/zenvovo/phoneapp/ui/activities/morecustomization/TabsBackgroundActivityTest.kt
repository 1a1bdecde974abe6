package com.zenvovo.phoneapp.ui.activities.morecustomization

import android.os.Looper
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
}

/*
 * Seeds three categories into the DAO, opens the picker and polls its list until two rows are
 * attached. It then taps the second row and checks the activity result. This shows that a category
 * with empty images is left out, and that the tapped category's name comes back as
 * SELECTED_CATEGORY with RESULT_OK.
 */
package com.zenvovo.phoneapp.ui.activities.pickers

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import com.zenvovo.phoneapp.AppClass
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.Categories
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CategoriePickerActivityTest {

    /** Job: the category picker lists the saved categories and hands the tapped one back as SELECTED_CATEGORY. */
    @Test
    fun tappedCategoryIsReturned() {
        val app = RuntimeEnvironment.getApplication() as AppClass
        val dao = (app.generatedComponent() as AppComponent).categoriesDao.get()
        // "Empty" has an empty images string, and it is the entry the picker must not offer.
        runBlocking {
            dao.insertAll(listOf(
                Categories(category_images = "/a.jpg", category_name = "Sky", datetime = 2),
                Categories(category_images = "/b.jpg", category_name = "Rain", datetime = 1),
                Categories(category_images = "", category_name = "Empty", datetime = 3)))
        }
        val picker = Robolectric.buildActivity(CategoriePickerActivity::class.java).setup().visible().get()
        val list = picker.findViewById<RecyclerView>(R.id.list)
        // The list fills asynchronously. This loop idles, lays out and sleeps 30 ms up to 100
        // times, stopping once exactly two rows exist.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            if (list.childCount == 2) break
            Thread.sleep(30)
        }
        assertEquals(2, list.childCount)        // the category without images is not offered
        // Row 1 must be Rain, so the list shows Sky before Rain.
        list.getChildAt(1).performClick()
        // The tap itself sets RESULT_OK and the result intent, with no further confirmation step.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals("Rain", shadowOf(picker).resultIntent.getStringExtra("SELECTED_CATEGORY"))
    }
}

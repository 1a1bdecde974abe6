/*
 * Robolectric tests for the category part of the Backgrounds screen. Categories are inserted
 * straight through the app component's DAO before the screen opens, and the database singleton is
 * cleared around each test so rows never leak between tests. One test opens a category tile's
 * option sheet and applies it, then checks the saved call config; the other follows "view all" to
 * the full category list, its add tile and the photo-or-video choice. Both wait on the looper
 * because the lists fill asynchronously.
 */
package com.zenvovo.phoneapp.ui.activities.background

import android.os.Looper
import android.view.View
import app.callscreen.CallScreenSettingsHolder.CallScreenSettings
import app.contactpicker.AddCategoryVideoDialog
import app.contactpicker.CategoryOptionSheet
import app.di.AppComponent
import com.zenvovo.phoneapp.AppClass
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.Categories
import com.zenvovo.phoneapp.data.room.DhunDb
import com.zenvovo.phoneapp.modules.dialer.activities.LauncherPath
import com.zenvovo.phoneapp.modules.dialer.models.CallScreenConfig
import core.AppContextHolder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class BackgroundsCategoryOptionsTest {
    /** DhunDb is one per process: each test gets its own, and leaves none behind. */
    @Before @After
    fun freshDatabase() = DhunDb::class.java.getDeclaredField("INSTANCE").run { isAccessible = true; set(null, null) }

    /** The app's start-up sets [AppContextHolder.application] on a background thread; until then it is the previous test's app. */
    @Before
    fun appStarted() = waitFor { AppContextHolder.application === RuntimeEnvironment.getApplication() }

    /**
     * Held so closeScreen can tear down the activity after each test, even when an assertion
     * fails.
     */
    private var screen: ActivityController<Backgrounds>? = null

    @After
    fun closeScreen() { screen?.close() }

    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds, sleeping 30 ms and idling the main looper each pass; a
        // timeout is not reported here but by the next assertion.
        while (!check() && System.currentTimeMillis() < deadline) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idle() }
    }

    /** Job: on Backgrounds, a category tile's option sheet "apply" makes that category the call-screen category. */
    @Test
    fun gridCategoryOptionApplyMakesItTheCallScreenCategory() {
        // The DAO is reached through the application's component, so the screen and the test share
        // one database.
        val app = RuntimeEnvironment.getApplication() as AppClass
        runBlocking {
            (app.generatedComponent() as AppComponent).categoriesDao.get().insertAll(listOf(
                Categories(category_images = "/Sky.png", category_name = "Sky", datetime = 2),
                Categories(category_images = "/Rain.png", category_name = "Rain", datetime = 1)))
        }
        // The saved config starts with "Sky" as the category, so the tap on another tile has a
        // change to make.
        CallScreenSettings.saveCallConfig(CallScreenConfig().apply { setTypeCategory("Sky") }, false, false, true)
        // visible() attaches the window so the RecyclerView can be measured and its children
        // clicked.
        screen = Robolectric.buildActivity(Backgrounds::class.java).setup().visible()
        val page = screen!!.get()
        val list = page.binding.categoriesList
        // The RecyclerView is measured and laid out at 1080×1920 on every poll, because without
        // that it creates no child views for the count to reach three.
        waitFor { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.childCount == 3 }   // add tile, the active "Sky", "Rain"
        list.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() makes the test fail if no option sheet or more than one was shown.
        val sheet = page.supportFragmentManager.fragments.filterIsInstance<CategoryOptionSheet>().single()
        sheet.requireView().findViewById<View>(R.id.buttonLayout).performClick()              // "apply"
        shadowOf(Looper.getMainLooper()).idle()
        val config = CallScreenSettings.loadCallConfig()
        // Apply must switch the type to CB_CATEGORY and the name from "Sky" to the tapped "Rain".
        assertEquals("CB_CATEGORY" to "Rain", config.type to config.categoryName)
    }

    /** Job: on Backgrounds (the launcher's drawer item), with more categories than the grid holds, "view all" opens the full category list, whose add tile asks photos or videos and opens the photo category maker. */
    @Test
    fun viewAllOpensTheCategoryList() {
        val app = RuntimeEnvironment.getApplication() as AppClass
        runBlocking {
            (app.generatedComponent() as AppComponent).categoriesDao.get()
                .insertAll((1..6).map { Categories(category_images = "/c$it.png", category_name = "C$it", datetime = it.toLong()) })
        }
        // The screen is opened through the launcher's drawer item for backgrounds rather than
        // built directly.
        screen = LauncherPath.drawer(R.id.drawer_backgrounds, Backgrounds::class.java)
        val page = screen!!.get()
        // Waits until the page has loaded all six categories from the database.
        waitFor { page.categoryList.size == 6 }
        // LauncherPath.tap clicks "view all" and hands back the started ViewAllCaegories activity.
        val all = LauncherPath.tap(page, page.binding.viewAllCategories, ViewAllCaegories::class.java).get()
        val list = all.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list_view)
        // Laid out on each poll for the same reason as above, so position 0 exists to click.
        waitFor { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.childCount > 0 }
        list.getChildAt(0).performClick()                                                      // "Add category"
        shadowOf(Looper.getMainLooper()).idle()
        // The photo-or-video choice is the AddCategoryVideoDialog shown under the tag "add_bs".
        val sheet = all.supportFragmentManager.findFragmentByTag("add_bs") as AddCategoryVideoDialog
        sheet.requireView().findViewById<View>(R.id.middle_layout).performClick()              // photos
        // Choosing photos must start AddCategories as the next activity.
        assertEquals(AddCategories::class.java.name, shadowOf(all).nextStartedActivity.component!!.className)
    }
}

/*
 * Robolectric test of the categories screen. It stores two categories as real PNG files plus
 * DhunDb rows, then reaches the screen by tapping through the launcher's background page. It
 * checks that the preview shows each category's file in turn, and that choosing a category in its
 * option sheet saves it as the call-screen config. The database singleton is cleared around each
 * test and the screen controller is closed afterwards. Every wait idles the main looper, so work
 * posted from background threads runs before the next check.
 */
package com.zenvovo.phoneapp.ui.activities.background

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import app.callscreen.CacheFiles
import app.callscreen.CallScreenSettingsHolder.CallScreenSettings
import app.di.AppComponent
import app.contactpicker.CategoryOptionSheet
import com.zenvovo.phoneapp.AppClass
import core.AppContextHolder
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.LauncherPath
import com.zenvovo.phoneapp.data.model.Categories
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.zenvovo.phoneapp.data.room.DhunDb
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CategoriesActivityTest {
    /** DhunDb is one per process: each test gets its own, and leaves none behind. */
    @Before @After
    fun freshDatabase() = DhunDb::class.java.getDeclaredField("INSTANCE").run { isAccessible = true; set(null, null) }

    /**
     * The app's start-up sets [AppContextHolder.application] on a background thread; until then it is the previous
     * test's app, and the category files below would go to that app's folder.
     */
    @Before
    fun appStarted() = waitFor { AppContextHolder.application === RuntimeEnvironment.getApplication() }

    private var screen: ActivityController<CategoriesActivity>? = null

    /** The screen is stopped and destroyed, so its 2 s rotation timer ends with the test instead of loading into later ones. */
    @After
    fun closeScreen() { screen?.close() }


    /**
     * Polls every 30 ms and idles the main looper on each pass, so the timer, Room and Glide
     * callbacks posted to it get run. After 15 s it gives up without failing, which is why each
     * wait is followed by an assertion of its own.
     */
    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!check() && System.currentTimeMillis() < deadline) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idle() }
    }

    /** The file the preview's Glide request loads (Glide keeps the request on the view). */
    private fun previewModel(page: CategoriesActivity) =
        page.binding.previewImage.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)?.toString().orEmpty()

    /** Job: the background page's categories row (launcher drawer, Customize call screen, Background) opens the categories screen; it rotates its preview through the saved categories' files, and a tapped one becomes the call-screen category. */
    @Test
    fun previewRotatesAndTappedCategoryIsApplied() {
        val app = RuntimeEnvironment.getApplication() as AppClass
        val dao = (app.generatedComponent() as AppComponent).categoriesDao.get()
        // Each category gets a decodable 20x20 PNG in its own folder; the file names are what
        // previewModel is later matched against.
        for (name in listOf("Sky", "Rain")) File(CacheFiles.categoryDir(name), "$name.png").outputStream().use {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The rows are stored inside runBlocking, so they exist before the screen opens and
        // queries them.
        runBlocking {
            // Sky has the larger datetime, and the assertions below expect it to be previewed
            // first and to be the first row in the list.
            dao.insertAll(listOf(
                Categories(category_images = "/Sky.png", category_name = "Sky", datetime = 2),
                Categories(category_images = "/Rain.png", category_name = "Rain", datetime = 1)))
        }
        val background = LauncherPath.backgroundPage()
        // The controller is kept in the screen field so that closeScreen can stop it even if an
        // assertion fails.
        screen = LauncherPath.tap(background, background.binding.categories, CategoriesActivity::class.java)
        val page = screen!!.get()

        waitFor { previewModel(page).contains("Sky.png") }           // first category after the 2 s timer
        // The message argument prints the actual model when the preview never reached Sky within
        // the wait.
        assertTrue(previewModel(page), previewModel(page).contains("Sky.png"))
        assertEquals(View.VISIBLE, page.binding.previewImage.visibility)
        waitFor { previewModel(page).contains("Rain.png") }          // then the next one
        assertTrue(previewModel(page), previewModel(page).contains("Rain.png"))

        val list = page.binding.categoriesList
        // A RecyclerView creates no child rows until it is measured and laid out; a 1080x1920
        // layout is large enough for both rows to become children.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.childCount)
        // Child 1 is Rain, following the same order as the preview.
        list.getChildAt(1).performClick()                            // "Rain"
        // The click only posts the option sheet's fragment transaction, so the looper must run
        // before the sheet can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = page.supportFragmentManager.findFragmentByTag("category_options") as CategoryOptionSheet
        sheet.requireView().findViewById<View>(R.id.buttonLayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The config is read back from storage, which shows that the sheet's button actually saved
        // the choice rather than only changing the UI.
        val config = CallScreenSettings.loadCallConfig()
        assertEquals("CB_CATEGORY", config.type)
        assertEquals("Rain", config.categoryName)
    }
}

/*
 * Robolectric test of the "view all" categories grid. It stores two user categories in DhunDb, one
 * of them backed by a real file, and marks the other as the call-screen category. It then deletes
 * through each tile's option sheet. The test checks that the category in use is refused with a
 * toast, and that the other is removed from the database together with its file once the
 * confirmation dialog is accepted. Database reads go through a separate thread, and every wait
 * idles the main looper so results posted from background work are delivered.
 */
package com.zenvovo.phoneapp.ui.activities.background

import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callscreen.CacheFiles
import app.callscreen.CallScreenSettingsHolder
import app.contactpicker.CategoryOptionSheet
import app.di.AppComponent
import app.ui.adapters.CategoryPickerAdapter
import com.zenvovo.phoneapp.AppClass
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.Categories
import com.zenvovo.phoneapp.modules.dialer.models.CallScreenConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import com.zenvovo.phoneapp.data.room.DhunDb
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import core.AppContextHolder
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ViewAllCaegoriesTest {
    /** DhunDb is one per process: each test gets its own, and leaves none behind. */
    @Before @After
    fun freshDatabase() = DhunDb::class.java.getDeclaredField("INSTANCE").run { isAccessible = true; set(null, null) }

    /**
     * The app's start-up sets [AppContextHolder.application] on a background thread; until then it is the previous
     * test's app, and the category file below would go to that app's folder.
     */
    @Before
    fun appStarted() = waitFor { AppContextHolder.application === RuntimeEnvironment.getApplication() }

    /**
     * The controller is kept so that the After method can close it.
     */
    private var screen: ActivityController<ViewAllCaegories>? = null

    /**
     * Closing the controller stops and destroys the activity, so its posted work does not run into
     * later tests.
     */
    @After
    fun closeScreen() { screen?.close() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(check: () -> Boolean) {
        // Waits at most 8 s and does not fail on timeout; the assertions that follow do that.
        val deadline = System.currentTimeMillis() + 8_000
        while (!check() && System.currentTimeMillis() < deadline) { Thread.sleep(30); idle() }
    }

    /** Taps the grid tile of [name] and the option-sheet row [row]. */
    private fun choose(page: ViewAllCaegories, name: String, row: Int) {
        val list = page.findViewById<RecyclerView>(R.id.list_view)
        // The grid is filled asynchronously; with this test's two rows, it is expected to hold
        // three entries.
        waitFor { list.adapter?.itemCount == 3 }
        // The position is looked up by name, so the test does not depend on the grid's sort order.
        val position = (list.adapter as CategoryPickerAdapter).categories.indexOfFirst { it.category_name == name }
        list.scrollToPosition(position)
        // Scrolling and then laying out by hand ensures a view holder exists at that position
        // before it is clicked.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
        (page.supportFragmentManager.findFragmentByTag("category_options") as CategoryOptionSheet).requireView().findViewById<View>(row).performClick()
        idle()
    }

    /** Job: "view all" categories deletes a user category with its files, and refuses to delete the one the call screen uses. */
    @Test
    fun userCategoryIsDeletedButTheOneInUseIsKept() {
        val app = RuntimeEnvironment.getApplication() as AppClass
        val dao = (app.generatedComponent() as AppComponent).categoriesDao.get()
        // Room rejects synchronous queries on the main thread, so each read runs on a one-off
        // executor and is awaited with get().
        fun saved(name: String) = Executors.newSingleThreadExecutor().submit<Categories?> { dao.getCategoryByKey(name) }.get()
        // Only Sky has a real file, so that its deletion from disk can be checked.
        val file = File(CacheFiles.categoryDir("Sky"), "sky.png")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        runBlocking {
            dao.insertAll(listOf(
                Categories(category_images = file.absolutePath, category_name = "Sky", category_owner = "category_owner_user", datetime = 2),
                Categories(category_images = "/rain.png", category_name = "Rain", category_owner = "category_owner_user", datetime = 1)))
        }
        // Making Rain the call-screen category is what makes it the category in use, which
        // deletion must refuse.
        CallScreenSettingsHolder.saveCallConfig(CallScreenConfig().apply { setTypeCategory("Rain") })
        screen = Robolectric.buildActivity(ViewAllCaegories::class.java).setup().visible()
        val page = screen!!.get()

        choose(page, "Rain", R.id.container)                       // delete the category in use: refused
        assertEquals(page.getString(R.string.cannot_delete_category_in_use), ShadowToast.getTextOfLatestToast())
        // The refused category is still in the database.
        assertNotNull(saved("Rain"))

        choose(page, "Sky", R.id.container)
        // The loading dialog shown during the assigned-contacts lookup is an AlertDialog too, with no visible buttons.
        fun confirm() = (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)
        waitFor { confirm()?.visibility == View.VISIBLE }
        confirm()!!.performClick()
        // The delete runs in the background, so the test waits for the row to disappear.
        waitFor { saved("Sky") == null }
        assertNull(saved("Sky"))
        // The category's image file on disk is deleted together with its row.
        assertFalse(file.exists())
        // Deleting one category leaves the other untouched.
        assertNotNull(saved("Rain"))
    }
}

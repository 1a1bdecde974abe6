/*
 * Robolectric tests of the single-category screen. One test covers removing photos through the
 * edit action mode. The others cover the "refresh now" card, which enqueues the unique work
 * "refresh_manual" to refill a random category from a local Pexels or Unsplash server. Categories
 * are inserted straight into DhunDb and passed to the screen as an intent extra, then read back on
 * a separate thread to check what was stored. Before each refresh the WorkManager singletons are
 * cleared and a validated network is faked, so the work can run for this test's app.
 */
package com.zenvovo.phoneapp.ui.activities.background

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.callscreen.CacheFiles
import app.callscreen.CallScreenSettingsHolder
import app.di.AppComponent
import app.ui.adapters.PhotoAdapter
import com.zenvovo.phoneapp.AppClass
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.data.model.Categories
import com.zenvovo.phoneapp.modules.dialer.models.CallScreenConfig
import constants.ApiConstants
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.zenvovo.phoneapp.data.room.DhunDb
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.PexelsServer
import stubs.server.UnsplashServer
import java.io.File
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ViewCategoriesTest {
    /** DhunDb is one per process: each test gets its own, and leaves none behind. */
    @Before @After
    fun freshDatabase() = DhunDb::class.java.getDeclaredField("INSTANCE").run { isAccessible = true; set(null, null) }

    /**
     * Local photo server; a test starts it and points the matching ApiConstants base URL at it.
     */
    private val server = UnsplashServer()

    private val pexels = PexelsServer()

    /**
     * Both servers are stopped after every test, whichever one was started.
     */
    @After
    fun stop() { server.stop(); pexels.stop() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The wait defaults to 8 s, and refreshNow allows 15 s for the worker; a timeout returns
     * silently.
     */
    private fun waitFor(seconds: Int = 8, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!check() && System.currentTimeMillis() < deadline) { Thread.sleep(30); idle() }
    }

    /**
     * Runs the synchronous DAO read on a one-off executor, because Room rejects such reads on the
     * main thread.
     */
    private fun saved(app: AppClass, name: String) = Executors.newSingleThreadExecutor().submit<Categories?> {
        (app.generatedComponent() as AppComponent).categoriesDao.get().getCategoryByKey(name)
    }.get()

    /** Job: editing a custom category removes the selected photo from it; pressing delete with nothing selected changes nothing. */
    @Test
    fun selectedPhotoIsRemovedFromTheCategory() {
        val app = RuntimeEnvironment.getApplication() as AppClass
        // Three 8x8 PNGs, b1 to b3, are written into the Beach folder.
        val files = (1..3).map { i -> File(CacheFiles.categoryDir("Beach"), "b$i.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } } }
        // The category's images are stored as one comma-joined string of absolute paths;
        // getImageList gives them back in that order, as the later assertion relies on.
        val category = Categories(category_images = files.joinToString(",") { it.absolutePath }, category_name = "Beach",
            category_owner = "category_owner_user", category_type = "category_custom")
        runBlocking { (app.generatedComponent() as AppComponent).categoriesDao.get().insertAll(listOf(category)) }
        val page = Robolectric.buildActivity(ViewCategories::class.java, Intent().putExtra("category", category)).setup().visible().get()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        // A manual layout creates the three row holders, which the long clicks below need.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(3, list.adapter!!.itemCount)

        // The edit menu item starts an action mode; its private actionMode field is read by
        // reflection to reach the mode's delete item.
        shadowOf(page).clickMenuItem(R.id.reed_categories_edit)
        val mode = ViewCategories::class.java.getDeclaredField("actionMode").apply { isAccessible = true }.get(page) as ActionMode
        // Deleting with no selection leaves the stored list at three.
        mode.menu.performIdentifierAction(R.id.delete, 0)               // nothing selected yet
        idle()
        assertEquals(3, saved(app, "Beach")!!.getImageList().size)

        (list.findViewHolderForAdapterPosition(1) as PhotoAdapter.PhotoViewHolder).photoImage.performLongClick()
        // With photo b2 selected by the long click, delete shows a confirmation dialog that is
        // accepted on the next line.
        mode.menu.performIdentifierAction(R.id.delete, 0)
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The update is stored asynchronously.
        waitFor { saved(app, "Beach")!!.getImageList().size == 2 }
        // Only b2 is removed, and the remaining paths keep their order.
        assertEquals(listOf(files[0].absolutePath, files[2].absolutePath), saved(app, "Beach")!!.getImageList())
        assertEquals(2, list.adapter!!.itemCount)

        // With every photo selected nothing is deleted: a category keeps at least one.
        shadowOf(page).clickMenuItem(R.id.reed_categories_edit)
        // The previous action mode ended, so the field is read again to get the new one.
        val again = ViewCategories::class.java.getDeclaredField("actionMode").apply { isAccessible = true }.get(page) as ActionMode
        // The list is idled and laid out again before each long click, so both holders exist after
        // the previous selection's update.
        for (i in 0..1) {
            idle()
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            (list.findViewHolderForAdapterPosition(i) as PhotoAdapter.PhotoViewHolder).photoImage.performLongClick()
        }
        again.menu.performIdentifierAction(R.id.delete, 0)
        idle()
        // No new dialog appears, so the latest dialog is still the earlier one, now dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(2, saved(app, "Beach")!!.getImageList().size)
    }

    private fun refreshNow(app: AppClass, category: Categories) {
        // WorkManager keeps static instances; clearing them makes this test's app initialise its
        // own.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance"))
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The active network is given the INTERNET and VALIDATED capabilities so that
        // network-constrained work can run.
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, caps)
        val page = Robolectric.buildActivity(ViewCategories::class.java, Intent().putExtra("category", category)).setup().visible().get()
        // Tapping the info card enqueues the unique work "refresh_manual".
        page.findViewById<View>(R.id.category_info_card).performClick()
        // The test waits until the work reaches a finished state; single() then also requires that
        // only one run was enqueued.
        waitFor(15) { WorkManager.getInstance(app).getWorkInfosForUniqueWork("refresh_manual").get().any { it.state.isFinished } }
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(app).getWorkInfosForUniqueWork("refresh_manual").get().single().state)
    }

    /** Job: "refresh now" on a random video category runs DailyRefreshCustomCategoryImageWork's Pexels branch, which refills it with new videos. */
    @Test
    fun refreshNowRefillsAVideoCategoryFromPexels() {
        // The Pexels base URL points at the local server, and the assertions use it as the prefix
        // of every new entry.
        ApiConstants.PEXELS_BASE_URL = pexels.start()
        val app = RuntimeEnvironment.getApplication() as AppClass
        // The two old .mp4 entries must be replaced, not kept alongside the new ones.
        val category = Categories(category_images = "/old1.mp4,/old2.mp4", category_name = "Sky",
            category_owner = "category_owner_user", category_type = "category_random", datetime = 5)
        runBlocking { (app.generatedComponent() as AppComponent).categoriesDao.get().insertAll(listOf(category)) }
        CallScreenSettingsHolder.saveCallConfig(CallScreenConfig().apply { setTypeCategory("Sky") })

        refreshNow(app, category)
        // Entries are trimmed because the stored comma-joined string may carry spaces around the
        // separators.
        val videos = saved(app, "Sky")!!.getImageList().map { it.trim() }
        assertEquals(3, videos.size)                                   // the server's three portrait sky videos
        assertTrue(videos.toString(), videos.all { it.startsWith(ApiConstants.PEXELS_BASE_URL) && it.endsWith(".mp4") })
    }

    /** Job: "refresh now" on a random photo category runs DailyRefreshCustomCategoryImageWork, which refills it from Unsplash; a contact's category that no longer exists is skipped. */
    @Test
    fun refreshNowRefillsTheCategoryFromUnsplash() {
        // The Unsplash base URL is pointed at the local server before the worker builds its
        // requests.
        ApiConstants.UNSPLASH_BASE_URL = server.start()
        val app = RuntimeEnvironment.getApplication() as AppClass
        val component = app.generatedComponent() as AppComponent
        val category = Categories(category_images = "/old1.jpg,/old2.jpg", category_name = "Ocean",
            category_owner = "category_owner_user", category_type = "category_random", datetime = 5)
        runBlocking {
            component.categoriesDao.get().insertAll(listOf(category))
            // Ann's category "Gone" has no row in the database; the refresh must still end in
            // SUCCEEDED, as refreshNow asserts.
            component.assignedContactsDao.get().insertAssignedContact(AssignedContacts(contact_name = "Ann", contact_number = "5551234", type = "CB_CATEGORY", categoryName = "Gone"))
        }
        CallScreenSettingsHolder.saveCallConfig(CallScreenConfig().apply { setTypeCategory("Ocean") })

        refreshNow(app, category)
        val images = saved(app, "Ocean")!!.getImageList().map { it.trim() }
        assertEquals(4, images.size)                                   // the server's four ocean photos
        // Every new image URL comes from the local server.
        assertTrue(images.toString(), images.all { it.startsWith(ApiConstants.UNSPLASH_BASE_URL) })
    }
}

/*
 * Exercises the video-category screen against a local server that stands in for Pexels. The random
 * path refuses an empty name and saves a named category with three video links. It then lets the
 * unique download_work job fetch the files and confirms the dialog that makes the category the
 * call-screen one. The custom path opens the Pexels picker for a result from the add tile. Two
 * ticked videos come back in VIDEOS_LIST and are saved as a category_custom entry. The database
 * and WorkManager statics are reset, so each test starts empty.
 */
package com.zenvovo.phoneapp.ui.activities.background

import android.app.Activity
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.callscreen.CacheFiles
import app.callscreen.CallScreenSettingsHolder.CallScreenSettings
import app.di.AppComponent
import app.ui.adapters.VideoGridAdapter
import com.zenvovo.phoneapp.AppClass
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.Categories
import com.zenvovo.phoneapp.data.room.DhunDb
import com.zenvovo.phoneapp.modules.pexels.ui.activities.PexelVideoPicker
import constants.ApiConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import pexels.video.Video
import remote.RemoteSource
import stubs.server.PexelsServer
import java.io.File
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class AddCategoriesVideosTest {
    /** DhunDb is one per process: each test gets its own, and leaves none behind. */
    @Before @After
    fun freshDatabase() = DhunDb::class.java.getDeclaredField("INSTANCE").run { isAccessible = true; set(null, null) }

    private val server = PexelsServer()

    @After
    fun stop() = server.stop()

    /**
     * A getter, so each use reads the current application rather than one captured when the class
     * was constructed.
     */
    private val app get() = RuntimeEnvironment.getApplication() as AppClass

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 15 s, draining the main looper between 30 ms sleeps. On timeout it returns
     * without failing, and the next assertion reports the problem.
     */
    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!check() && System.currentTimeMillis() < deadline) { Thread.sleep(30); idle() }
    }

    /**
     * Room rejects main-thread queries, so each lookup runs on its own single-thread executor and
     * blocks. Null from the DAO means the category is not saved yet.
     */
    private fun saved(name: String) = Executors.newSingleThreadExecutor().submit<Categories?> {
        (app.generatedComponent() as AppComponent).categoriesDao.get().getCategoryByKey(name)
    }.get()

    /**
     * A zero spec is unspecified, so the list sizes to its content. The layout at 1080 by 1920
     * then binds the visible tiles.
     */
    private fun layout(list: androidx.recyclerview.widget.RecyclerView) { list.measure(0, 0); list.layout(0, 0, 1080, 1920) }

    /** Job: a random-video category named by the user is filled from Pexels, its videos are downloaded by DownloadWork, and "use it now" makes it the call-screen category; an empty name is refused. */
    @Test
    fun randomVideoCategoryIsSavedAndItsVideosDownloaded() {
        ApiConstants.PEXELS_BASE_URL = server.start()
        waitFor { RemoteSource.context === app }   // the start-up (on a background thread) sets the app context the folders use
        idle()                                     // and its config listener queues its own download work first
        // Drops the WorkManager instance made during start-up, so the download that the save
        // queues runs on a fresh one.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance"))
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        // The active network is given internet and validated capabilities, which satisfies
        // DownloadWork's network constraint.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, caps)
        val page = Robolectric.buildActivity(AddCategoriesVideos::class.java).setup().visible().get()
        // Random-video mode is chosen before any search, since the refusal and the save below go
        // through that path.
        page.findViewById<View>(R.id.randomVideos).performClick()

        page.binding.buttonSearchTrigger.performClick()          // no name yet: refused
        assertEquals(page.getString(R.string.category_name_empty), ShadowToast.getTextOfLatestToast())

        page.binding.inputQueryField.setText("Ocean")
        page.binding.buttonSearchTrigger.performClick()
        waitFor { saved("Ocean") != null }
        // Entries are trimmed before the comparison below.
        val links = saved("Ocean")!!.getImageList().map { it.trim() }
        assertEquals(3, links.size)                              // the server's three portrait ocean videos
        // The links start with the local base URL, so the download job fetches from the local
        // server as well.
        assertTrue(links.all { it.startsWith(ApiConstants.PEXELS_BASE_URL) && it.endsWith(".mp4") })
        waitFor { WorkManager.getInstance(app).getWorkInfosForUniqueWork("download_work").get().any { it.state.isFinished } }
        val files = File(CacheFiles.categoryDir("Ocean")).listFiles().orEmpty()
        assertEquals(3, files.size)
        assertTrue(files.all { it.length() > 0 })

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("Ocean", CallScreenSettings.loadCallConfig().categoryName)
        assertTrue(page.isFinishing)
    }

    /** Job: two videos ticked in the Pexels picker come back to the video-category screen, which saves them as a custom category; the add tile without a name is refused. */
    @Test
    fun pickedVideosComeBackAndAreSavedAsACategory() {
        ApiConstants.PEXELS_BASE_URL = server.start()
        val page = Robolectric.buildActivity(AddCategoriesVideos::class.java).setup().visible().get()
        // In custom mode the tile at position 0 is the add tile, which needs a name before it
        // opens the picker.
        page.findViewById<View>(R.id.rbCustom).performClick()
        val tiles = page.binding.itemRecyclerView
        layout(tiles)
        tiles.findViewHolderForAdapterPosition(0)!!.itemView.performClick()   // the add tile, no name yet
        assertEquals(page.getString(R.string.seActPh_noCatError), ShadowToast.getTextOfLatestToast())
        // Null confirms that the refused tap started no picker.
        assertNull(shadowOf(page).nextStartedActivityForResult)

        page.binding.inputQueryField.setText("Rain")
        tiles.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The picker is built with the very intent the page started, so its extras match a real
        // round trip.
        val pick = shadowOf(page).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(PexelVideoPicker::class.java, pick).setup().visible().get()
        val grid = picker.binding.customVideosList
        // The grid fills once the search on the local server returns, off the main thread, so the
        // item count is polled.
        waitFor { (grid.adapter?.itemCount ?: 0) == 3 }          // the server's three portrait rain videos
        layout(grid)
        assertEquals(View.GONE, picker.binding.selectionLayout.visibility)
        // Ticks positions 0 and 2 and skips 1, so the result cannot be mistaken for the first two
        // videos.
        for (i in listOf(0, 2)) (grid.findViewHolderForAdapterPosition(i) as VideoGridAdapter.ImageViewHolder).binding.checkLayout.performClick()
        assertEquals(View.VISIBLE, picker.binding.selectionLayout.visibility)
        // The confirm label is formatted with the selected count, here 2, and the selection bar
        // only appears once something is ticked.
        assertEquals(picker.getString(R.string.confirm_count, 2), picker.binding.confirmButton.text.toString())
        picker.binding.confirmButton.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val picked = shadowOf(picker).resultIntent.getParcelableArrayListExtra<Video>("VIDEOS_LIST")!!
        // Expects the result to hold the videos at the ticked positions 0 and 2, in that order.
        assertEquals(listOf(picker.selectedVideos[0].id, picker.selectedVideos[2].id), picked.map { it.id })

        // Hands the picker's result back under the original request intent, as the framework does
        // when a started-for-result activity finishes.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        idle()
        assertEquals(3, tiles.adapter!!.itemCount)              // the add tile and the two videos
        page.binding.buttonSearchTrigger.performClick()
        waitFor { saved("Rain") != null }
        // Each saved entry is the link of the file that pickVideoFile chooses for a picked video,
        // in picked order.
        assertEquals(picked.map { it.pickVideoFile()!!.link }, saved("Rain")!!.getImageList().map { it.trim() })
        assertEquals("category_custom", saved("Rain")!!.category_type)
    }
}

/*
 * Runs the add-category screen against a local server that stands in for Unsplash. A blank name
 * saves nothing, while a padded name is saved trimmed with four image links. The unique
 * download_work job then writes four non-empty files into the category's cache folder. WorkManager
 * runs for real here, so the test first waits for start-up and resets WorkManager's static
 * instances. It also fakes a validated network before the save, so the job's network constraint is
 * met.
 */
package com.zenvovo.phoneapp.ui.activities.background

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.callscreen.CacheFiles
import app.di.AppComponent
import com.zenvovo.phoneapp.AppClass
import com.zenvovo.phoneapp.R
import constants.ApiConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import remote.RemoteSource
import stubs.server.UnsplashServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AddCategoriesTest {
    private val server = UnsplashServer()

    @After
    fun stop() = server.stop()

    /**
     * Polls for up to 15 s, draining the main looper between 30 ms sleeps. On timeout it returns
     * quietly, and the assertion that follows reports the failure.
     */
    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!check() && System.currentTimeMillis() < deadline) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idle() }
    }

    /** Job: a random-photo category named by the user is filled from Unsplash and its photos are downloaded by DownloadWork. */
    @Test
    fun randomCategoryIsSavedAndItsPhotosDownloaded() {
        // The static base URL is pointed at the local server before the screen is built.
        ApiConstants.UNSPLASH_BASE_URL = server.start()
        val app = RuntimeEnvironment.getApplication() as AppClass
        waitFor { RemoteSource.context === app }   // the start-up (on a background thread) sets the app context the folders use
        shadowOf(Looper.getMainLooper()).idle()    // and its config listener queues its own download work first
        // Clearing both static fields makes the next getInstance call build a new WorkManager
        // instead of returning the one made during start-up.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance"))
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        // The device's network is up and validated, as DownloadWork's network constraint asks.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, caps)
        val dao = (app.generatedComponent() as AppComponent).categoriesDao.get()
        // Room rejects queries on the main thread, so the lookup runs on a one-off executor and
        // blocks for its result; null means not saved yet.
        fun saved(name: String) = java.util.concurrent.Executors.newSingleThreadExecutor().submit<com.zenvovo.phoneapp.data.model.Categories?> { dao.getCategoryByKey(name) }.get()
        val page = Robolectric.buildActivity(AddCategories::class.java).setup().get()
        page.binding.radioGroup.check(R.id.tikTokCategories)

        page.binding.addCategory.performClick()          // no name yet: nothing is saved
        assertNull(saved("Ocean"))

        // The spaces around the name must be trimmed on save, since the category is then found
        // under the bare name.
        page.binding.categoryName.setText("  Ocean ")
        page.binding.addCategory.performClick()
        waitFor { saved("Ocean") != null }
        // category_images holds comma-separated links. Splitting keeps their order, and each entry
        // is trimmed.
        val images = saved("Ocean")!!.category_images.split(",").map { it.trim() }
        assertEquals(4, images.size)                      // the server's four portrait ocean photos
        // isFinished also covers failed and cancelled, so it is the file checks below that show
        // the download worked.
        waitFor { WorkManager.getInstance(app).getWorkInfosForUniqueWork("download_work").get().any { it.state.isFinished } }
        val files = File(CacheFiles.categoryDir("Ocean")).listFiles().orEmpty()
        assertEquals(4, files.size)
        assertTrue(files.all { it.length() > 0 })
    }
}

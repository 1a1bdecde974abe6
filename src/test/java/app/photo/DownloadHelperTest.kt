/*
 * Tests the Unsplash photo helper against a stub server, with a live request first and then the
 * same request after the server is stopped. The helper must not throw on the second request; it
 * must answer null.
 */
package app.photo

import constants.ApiConstants
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.UnsplashServer

/** Unsplash random photos for a category; an unreachable server answers null. */
@RunWith(RobolectricTestRunner::class)
class DownloadHelperTest {
    private val server = UnsplashServer()

    @After
    fun stop() = server.stop()

    @Test
    fun randomPhotosComeBackAndAnOfflineServerGivesNull() = runBlocking {
        ApiConstants.UNSPLASH_BASE_URL = server.start()
        val helper = DownloadHelper()

        val photos = helper.fetchRandomPhotos("flowers")!!.body()!!
        assertTrue(photos.isNotEmpty())
        // Every photo must be portrait, and its regular URL must point at the stub, so none came
        // from elsewhere.
        assertTrue(photos.all { it.height > it.width && it.urls.regular.startsWith(ApiConstants.UNSPLASH_BASE_URL) })

        // Once the server stops, the same helper's next request cannot connect, and
        // fetchRandomPhotos must turn that into null.
        server.stop()
        assertNull(helper.fetchRandomPhotos("flowers"))
    }
}

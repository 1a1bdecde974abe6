/*
 * Tests the Pexels video repository against a local stub server. The base URL constant is pointed
 * at the server before the repository is built. One search for "ocean" must then return three
 * portrait videos, and the store must hold the first video's details under the link of its picked
 * file.
 */
package app.pexels

import app.backup.VideoDetailsStore
import constants.ApiConstants
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.PexelsServer

/** Pexels search: portrait videos for a topic, each one's details kept under its file link. */
@RunWith(RobolectricTestRunner::class)
class PexelVideoRepoTest {
    private val server = PexelsServer()

    /**
     * Shuts the stub server down after each test, whatever the result.
     */
    @After
    fun stop() = server.stop()

    @Test
    fun searchFindsPortraitVideosAndKeepsTheirDetails() = runBlocking {
        // start() returns the stub's address. It has to be in the constant before the repository
        // makes its request.
        ApiConstants.PEXELS_BASE_URL = server.start()
        val store = VideoDetailsStore(RuntimeEnvironment.getApplication())

        val videos = PexelVideoRepo(store).getRandomVideos(1, "ocean")!!.body()!!.videos
        assertEquals(3, videos.size)
        assertTrue(videos.all { it.height > it.width })
        val link = videos[0].pickVideoFile()!!.link!!
        assertEquals(videos[0], store.getVideoDetails(link))
    }
}

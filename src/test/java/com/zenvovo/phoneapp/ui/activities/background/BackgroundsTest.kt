/*
 * Robolectric tests for the media side of Backgrounds: picked videos go through the trimmer,
 * recordings come back from AudioRecorder, and the saved-config list keeps past backgrounds. The
 * pickAndTrim helper replays the two activity results a real run gives, a content pick and then a
 * trimmer answer that may or may not carry "trimmed_video_path". Results are checked both in
 * CallScreenSettings and in the CallScreenConfigAdapter list, and the last test also opens the
 * call-screen preview to see that the recording plays. The database singleton is cleared around
 * each test.
 */
package com.zenvovo.phoneapp.ui.activities.background

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import app.callscreen.CallScreenSettingsHolder.CallScreenSettings
import app.ui.adapters.CallScreenConfigAdapter
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.LauncherPath
import com.zenvovo.phoneapp.ui.activities.CustomizeCallScreenPage
import com.zenvovo.phoneapp.ui.fragments.CustomizeCallScreen
import com.zenvovo.phoneapp.data.room.DhunDb
import com.zenvovo.phoneapp.ui.activities.trimmer.ActVideoTrimmer
import com.zenvovo.phoneapp.ui.activities.trimmer.AudioRecorder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sheets.CallConfigSheet
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BackgroundsTest {
    /** DhunDb is one per process: each test gets its own, and leaves none behind. */
    @Before @After
    fun freshDatabase() = DhunDb::class.java.getDeclaredField("INSTANCE").run { isAccessible = true; set(null, null) }

    /**
     * Drains the main looper's queue so result handling and UI updates finish before the next
     * step.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Waits up to ten seconds, sleeping 30 ms and idling each pass; it returns without failing,
     * leaving failure to the next assertion.
     */
    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) { Thread.sleep(30); idle() }
    }

    /** Picks a video on the page and hands back what the trimmer gives: [path], or no file. */
    private fun pickAndTrim(page: Backgrounds, path: String?) {
        page.binding.videoLayout.performClick()
        // The picker intent is read without idling first, so the page must start it within the
        // click itself.
        val pick = shadowOf(page).nextStartedActivityForResult.intent
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/video/media/7")))
        idle()
        val trim = shadowOf(page).nextStartedActivityForResult.intent
        // With path null the result intent carries no extra, which plays a trimmer that produced
        // no file.
        shadowOf(page).receiveResult(trim, Activity.RESULT_OK, Intent().apply { if (path != null) putExtra("trimmed_video_path", path) })
        idle()
    }

    /** Job: each trimmed video is kept in the saved-config list; choosing one there applies it again, removing one deletes its row and file; a trim with no file adds nothing. */
    @Test
    fun savedConfigsAreListedAppliedAndRemoved() {
        val app = RuntimeEnvironment.getApplication()
        // Two real 64-byte files in filesDir, so the removal check below can see one deleted and
        // the other kept.
        val files = listOf("a", "b").map { File(app.filesDir, "trimmed_$it.mp4").apply { writeBytes(ByteArray(64)) } }
        val page = Robolectric.buildActivity(Backgrounds::class.java).setup().visible().get()
        pickAndTrim(page, null)                                      // the trimmer gave no file
        // Trims a and then b, with a short pause after each.
        for (file in files) { pickAndTrim(page, file.absolutePath); Thread.sleep(20) }
        val list = page.binding.configsList
        val adapter = list.adapter as CallScreenConfigAdapter
        // Exactly two rows: the trim that returned no file added none.
        waitFor { adapter.itemCount == 2 }
        assertEquals(files.reversed().map { it.absolutePath }, adapter.items.map { it.mediaPath })   // newest first
        // The last trimmed file, b, is what is applied right after trimming.
        assertEquals(files[1].absolutePath, CallScreenSettings.loadCallConfig().mediaPath)

        fun choose(position: Int, option: Int) {
            // Laid out at 1080×1920 before each choice so the view holder for the position exists
            // and can be clicked.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            idle()
            // Takes the most recently added CallConfigSheet, since the fragment list may hold more
            // than one after repeated choices.
            page.supportFragmentManager.fragments.filterIsInstance<CallConfigSheet>().last().requireView().findViewById<View>(option).performClick()
            idle()
        }
        // Position 1 is file a, because the list is newest first.
        choose(1, R.id.apply_option)                                // the older one is applied again
        assertEquals(files[0].absolutePath, CallScreenSettings.loadCallConfig().mediaPath)
        // Position 0 is now file b; removing it must drop the row and delete b from disk while a
        // stays.
        choose(0, R.id.remove_option)
        waitFor { adapter.itemCount == 1 }
        assertEquals(files[0].absolutePath, adapter.items.single().mediaPath)
        assertFalse(files[1].exists())
        assertTrue(files[0].exists())
    }


    /** Job: a video picked on the backgrounds screen (the launcher's drawer item) goes to the trimmer, and the trimmed file becomes the background. */
    @Test
    fun trimmedVideoBecomesTheBackground() {
        val page = LauncherPath.drawer(R.id.drawer_backgrounds, Backgrounds::class.java).get()
        page.binding.videoLayout.performClick()
        val pick = shadowOf(page).nextStartedActivityForResult.intent
        // The video is picked with ACTION_GET_CONTENT rather than ACTION_PICK.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/video/media/7")))
        // The trimmer is started only once the pick result has been handled on the looper.
        shadowOf(Looper.getMainLooper()).idle()

        val trim = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(ActVideoTrimmer::class.java.name, trim.component!!.className)
        // What the trimmer's export listener hands back (VideoTrimListener.onCompleted).
        shadowOf(page).receiveResult(trim, Activity.RESULT_OK, Intent().putExtra("trimmed_video_path", "/data/trimmed_7.mp4"))
        shadowOf(Looper.getMainLooper()).idle()
        val config = CallScreenSettings.loadCallConfig()
        assertEquals("MEDIA_VIDEO", config.mediaType)
        assertEquals("/data/trimmed_7.mp4", config.mediaPath)
    }

    /** Job: Backgrounds' "Record audio" (the launcher's drawer item) opens the recorder; the recording it hands back becomes the call screen's audio. */
    @Test
    fun recordedAudioBecomesTheBackground() {
        val page = LauncherPath.drawer(R.id.drawer_backgrounds, Backgrounds::class.java).get()
        // LauncherPath.tap clicks "Record audio" and hands back the started AudioRecorder.
        val recorder = LauncherPath.tap(page, page.binding.recordAudio, AudioRecorder::class.java).get()
        // The first tap starts recording and the second stops it; leftButton then accepts the
        // take.
        recorder.binding.recordButton.performClick()                 // record, then stop
        recorder.binding.recordButton.performClick()
        recorder.binding.leftButton.performClick()                   // use it
        val recording = shadowOf(recorder).resultIntent
        // The recorder's own result code and intent are delivered to the page as if the recorder
        // had finished.
        shadowOf(page).receiveResult(recorder.intent, shadowOf(recorder).resultCode, recording)
        idle()
        val config = CallScreenSettings.loadCallConfig()
        // The saved audio path must be the recorder's outputFile, with media type MEDIA_AUDIO.
        assertEquals("MEDIA_AUDIO" to recorder.outputFile!!.absolutePath, config.mediaType to config.mediaPath)

        // The call-screen preview plays it.
        val preview = LauncherPath.drawer(R.id.drawer_customize_call_screen, CustomizeCallScreenPage::class.java).get()
        // Lets the preview fragment load the saved config before its views are checked.
        idle()
        val screen = preview.supportFragmentManager.findFragmentById(R.id.callScreenCustomizer) as CustomizeCallScreen
        assertEquals(View.VISIBLE, screen.binding.audioBgLayout.visibility)
        // playWhenReady true means the preview's player was told to play the recording.
        assertEquals(true, screen.player?.playWhenReady)
    }
}

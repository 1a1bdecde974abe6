/*
 * Robolectric tests that drive BackgroundPage from an ACTION_SEND share through to the saved
 * call-screen configuration. Each test builds the page with a share intent, catches the activity
 * it starts for a result (the uCrop cropper for images, ActVideoTrimmer for videos), feeds a
 * result back by hand, and then taps "all contacts" on the "intent_options" bottom sheet. The
 * outcome is read back through CallScreenSettings.loadCallConfig. The page works asynchronously,
 * so every step waits with waitFor, which pumps the main looper between checks.
 */
package com.zenvovo.phoneapp.ui.activities.background

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import app.callscreen.CallScreenSettingsHolder.CallScreenSettings
import app.contactpicker.ContactSelectionBottomSheet
import com.yalantis.ucrop.UCropActivity
import com.zenvovo.phoneapp.ui.activities.trimmer.ActVideoTrimmer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BackgroundPageTest {

    /**
     * Runs every task queued on the paused main looper, so posted UI work finishes before the next
     * step.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls check for up to ten seconds, sleeping 20 ms and idling the looper on each pass; on
     * timeout it returns quietly, so the assertion or cast that follows reports the failure.
     */
    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) { Thread.sleep(20); idle() }
    }

    /** Job: an image shared to the app (ACTION_SEND) is cropped and set as the background for all contacts. */
    @Test
    fun sharedImageBecomesTheCallBackground() {
        val app = RuntimeEnvironment.getApplication()
        val photo = File(app.cacheDir, "beach.png")
        // Writes a real 40×30 PNG into the cache, so the shared URI points at a non-empty file the
        // cropper can read.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val share = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo))
        // setup() runs create, start and resume, so the page has handled the share intent before
        // the wait below.
        val page = Robolectric.buildActivity(BackgroundPage::class.java, share).setup().get()

        // The cropper is launched asynchronously, so the test waits until some activity for result
        // has been recorded.
        waitFor { shadowOf(page).peekNextStartedActivityForResult() != null }
        val crop = shadowOf(page).nextStartedActivityForResult.intent
        // The crop intent is replayed into a UCropActivity that is only created; whatever result
        // code and intent it has set are then returned to the page as the crop answer.
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop).create().get()
        shadowOf(page).receiveResult(crop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        waitFor { page.supportFragmentManager.findFragmentByTag("intent_options") != null }

        val sheet = page.supportFragmentManager.findFragmentByTag("intent_options") as ContactSelectionBottomSheet
        // Choosing "all contacts" on the sheet is what writes the background into the call config.
        sheet.requireView().findViewById<android.view.View>(com.zenvovo.phoneapp.R.id.all_contacts).performClick()
        idle()
        val config = CallScreenSettings.loadCallConfig()
        assertEquals("MEDIA_IMAGE", config.mediaType)
        // A length above zero shows the cropped image was actually written to the stored path.
        assertTrue(File(config.mediaPath).length() > 0)
    }

    /** Job: a video shared to the app (ACTION_SEND) is trimmed and set as the background for all contacts; a cancelled trim changes nothing. */
    @Test
    fun sharedVideoIsTrimmedAndBecomesTheCallBackground() {
        // Each call builds a fresh page from the same video share and checks that its first
        // launched activity is the trimmer, so the cancelled and completed runs start alike.
        fun share(): Pair<BackgroundPage, Intent> {
            // The content URI names no real file; the page only passes it on to the trimmer.
            val share = Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, Uri.parse("content://media/external/video/media/7"))
            val page = Robolectric.buildActivity(BackgroundPage::class.java, share).setup().get()
            waitFor { shadowOf(page).peekNextStartedActivityForResult() != null }
            val trim = shadowOf(page).nextStartedActivityForResult.intent
            assertEquals(ActVideoTrimmer::class.java.name, trim.component!!.className)
            return page to trim
        }
        // The first run's trim is cancelled with no result data.
        val (cancelled, firstTrim) = share()
        shadowOf(cancelled).receiveResult(firstTrim, Activity.RESULT_CANCELED, null)
        idle()
        // After a cancelled trim no contact sheet appears, so nothing can be saved.
        assertEquals(null, cancelled.supportFragmentManager.findFragmentByTag("intent_options"))

        val (page, trim) = share()
        // What the trimmer's export listener hands back (VideoTrimListener.onCompleted).
        shadowOf(page).receiveResult(trim, Activity.RESULT_OK, Intent().putExtra("trimmed_video_path", "/data/trimmed_7.mp4"))
        waitFor { page.supportFragmentManager.findFragmentByTag("intent_options") != null }
        val sheet = page.supportFragmentManager.findFragmentByTag("intent_options") as ContactSelectionBottomSheet
        sheet.requireView().findViewById<android.view.View>(com.zenvovo.phoneapp.R.id.all_contacts).performClick()
        idle()
        val config = CallScreenSettings.loadCallConfig()
        assertEquals("MEDIA_VIDEO", config.mediaType)
        assertEquals("/data/trimmed_7.mp4", config.mediaPath)
    }

    /** Job: sharing text (not an image or video) to the background page shows an error and closes it. */
    @Test
    fun sharedTextIsRefused() {
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hello")
        val page = Robolectric.buildActivity(BackgroundPage::class.java, share).setup().get()
        // Text is rejected during setup() itself: the page is already finishing when setup
        // returns.
        assertTrue(page.isFinishing)
    }
}

package com.zenvovo.phoneapp.ui.activities.background

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.callscreen.CallScreenSettingsHolder.CallScreenSettings
import com.zenvovo.phoneapp.ui.activities.trimmer.ActVideoTrimmer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BackgroundsTest {

    /** Job: a video picked on the manage-backgrounds screen goes to the trimmer, and the trimmed file becomes the background. */
    @Test
    fun trimmedVideoBecomesTheBackground() {
        val page = Robolectric.buildActivity(Backgrounds::class.java).setup().get()
        page.binding.videoLayout.performClick()
        val pick = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/video/media/7")))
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
}

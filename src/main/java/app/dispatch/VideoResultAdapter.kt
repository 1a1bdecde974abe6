package app.dispatch

import android.net.Uri
import androidx.media3.common.VideoFrameProcessingException
import androidx.preference.Preference
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.CallSIMFragment
import com.zenvovo.phoneapp.ui.activities.background.BackgroundPage
import media.FrameProcessor

/**
 * Adapter that forwards library and UI callbacks to [owner].
 */
class VideoResultAdapter(@JvmField val owner: Any?) :
    androidx.media3.effect.i_2.a_2,
    Preference.e_2,
    androidx.activity.result.b_2<androidx.activity.result.a_2> {

    override fun a(e: VideoFrameProcessingException) {
        (owner as FrameProcessor.Listener).onError(e)
    }

    override fun c(result: androidx.activity.result.a_2) {
        val page = owner as BackgroundPage
        // -1 is Activity.RESULT_OK; any other result code leaves the page unchanged.
        if (result.a == -1) {
            val data = result.b
            if (data != null) {
                // A missing extra makes Uri.parse receive null and throw.
                val path = Uri.parse(data.getStringExtra("trimmed_video_path")).toString()
                // In preview mode the video is only previewed and not applied; note the swapped
                // argument order of the two calls.
                if (page.previewMode) {
                    page.previewMedia(path, "MEDIA_VIDEO")
                } else {
                    page.applyMediaSelection("MEDIA_VIDEO", path)
                }
            }
        }
    }

    override fun f(preference: Preference): Boolean {
        return CallSIMFragment.onPreferenceClicked(owner as CallSIMFragment, preference)
    }
}

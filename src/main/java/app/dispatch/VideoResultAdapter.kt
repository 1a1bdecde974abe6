/*
 * Forwards shader errors, preference clicks and the video trimming result to one owner, casting
 * owner in each method to the type that callback needs. A successful trim with data sends the
 * video path to the contact picker when the page was opened from a share. Otherwise the path goes
 * straight into the call configuration.
 */
package app.dispatch

import android.net.Uri
import androidx.media3.common.VideoFrameProcessingException
import androidx.preference.Preference
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.CallSIMFragment
import com.zenvovo.phoneapp.ui.activities.background.BackgroundPage
import androidx.media3.common.VideoFrameProcessor as FrameProcessor

/**
 * Adapter that forwards library and UI callbacks to [owner].
 */
class VideoResultAdapter(@JvmField val owner: Any?) :
    androidx.media3.effect.GlShaderProgram.ErrorListener,
    Preference.OnPreferenceClickListener,
    androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> {

    override fun onError(e: VideoFrameProcessingException) {
        (owner as FrameProcessor.Listener).onError(e)
    }

    override fun onActivityResult(result: androidx.activity.result.ActivityResult) {
        val page = owner as BackgroundPage
        // -1 is Activity.RESULT_OK. Any other result, or an OK result without data, is ignored.
        if (result.resultCode == -1) {
            val data = result.data
            if (data != null) {
                val path = Uri.parse(data.getStringExtra("trimmed_video_path")).toString()
                if (page.fromShare) {
                    // The two calls take the path and the "MEDIA_VIDEO" type in opposite order.
                    page.showContactPicker(path, "MEDIA_VIDEO")
                } else {
                    page.saveCallConfig("MEDIA_VIDEO", path)
                }
            }
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        return (owner as CallSIMFragment).openSimChooser(preference)
    }
}

/*
 * Resolves the video Uri passed to the trimmer into an absolute file path, stores it back in
 * videoUri and then runs DeferredUiAction on the UI thread. If the path can't be resolved or any
 * step throws, it shows a toast and closes the screen.
 */
package app.trim

import android.net.Uri
import app.dialer.DeferredUiAction
import app.util.file.MediaCopier
import utils.showToast
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.trimmer.ActVideoTrimmer

class VideoDataLoader(private val trimmer: ActVideoTrimmer) {

    suspend fun load() {
        try {
            trimmer.videoUri = Uri.parse(trimmer.bundle?.getString("trim_video_uri"))
            val absolutePath = MediaCopier.getPath(trimmer.videoUri)
            if(absolutePath == null) {
                showToast(trimmer, trimmer.getString(R.string.OPERATION_FAILED_TRY_AGAIN))
                trimmer.closeScreen()
                return
            }
            // From here on, videoUri holds a plain file path, which VideoTrimListener later reads
            // back as a File.
            trimmer.videoUri = Uri.parse(absolutePath)
            trimmer.runOnUiThread(DeferredUiAction(trimmer, 2))
        } catch (e: Exception) {
            e.printStackTrace()
            showToast(trimmer, trimmer.getString(R.string.OPERATION_FAILED))
            trimmer.closeScreen()
        }
    }
}

/*
 * Bridges a PRDownloader video download to the coroutine waiting in FullscreenImageDownloader,
 * resuming it with true on completion and false on error.
 */
package app.categories.callbacks

import com.downloader.Error
import com.downloader.OnDownloadListener
import utils.ViewUtils as ToastUtils
import utils.ViewUtils
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.background.FullscreenImageViewer
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class VideoDownloadCallback(
    private val file: File,
    private val viewer: FullscreenImageViewer,
    private val continuation: CancellableContinuation<Boolean>
) : OnDownloadListener {

    // called when the download failed
    override fun onError(error: Error) {
        ToastUtils.showToast(viewer, viewer.getString(R.string.unable_to_download_file))
        // The isActive check skips the resume when the waiting coroutine was cancelled or already
        // resumed, since a second resume would throw.
        if (continuation.isActive)
            continuation.resume(false)
    }

    // called when the download completed
    override fun onDownloadComplete() {
        ViewUtils.log("Video Downloaded > ${file.absolutePath} - ${viewer.mediaUrl}")
        if (continuation.isActive)
            continuation.resume(true)
    }
}

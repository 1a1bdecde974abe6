/*
 * Three adapters that turn the Google API client's media progress callbacks into a plain Int
 * lambda. Each one multiplies the progress fraction by 100 and truncates the result, so a fraction
 * of 0.456 is reported as 45.
 */
package app.backup

import com.google.api.client.googleapis.media.MediaHttpDownloader
import com.google.api.client.googleapis.media.MediaHttpDownloaderProgressListener
import com.google.api.client.googleapis.media.MediaHttpUploader
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener

/** Passes a Drive backup download's progress on as a percentage. */
class DownloadProgressListener(private val onProgress: (Int) -> Unit) : MediaHttpDownloaderProgressListener {
    /**
     * Because the value is truncated, only a progress of exactly 1.0 reports 100.
     */
    override fun progressChanged(downloader: MediaHttpDownloader) = onProgress((downloader.progress * 100).toInt())
}

/** Passes the progress of an upload that replaces the Drive backup on as a percentage. */
class UpdateProgressListener(private val onProgress: (Int) -> Unit) : MediaHttpUploaderProgressListener {
    /**
     * This uses the same conversion as the download listener; only what the lambda receives it for
     * differs.
     */
    override fun progressChanged(uploader: MediaHttpUploader) = onProgress((uploader.progress * 100).toInt())
}

/** Passes the progress of the first upload of the Drive backup on as a percentage. */
class CreateProgressListener(private val onProgress: (Int) -> Unit) : MediaHttpUploaderProgressListener {
    /**
     * This is identical in code to the update listener; the two classes are kept separate so each
     * callback can be told apart.
     */
    override fun progressChanged(uploader: MediaHttpUploader) = onProgress((uploader.progress * 100).toInt())
}

/*
 * Suspends until a Drive backup download finishes and returns the saved file, or null. The work
 * moves to a background thread, which asks for Drive authorization. DriveAuthCallback then gives a
 * Drive client, or null, to DriveDownloadCallback, which writes the file and resumes the
 * continuation.
 */
package app.backup

import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import utils.ViewUtils

suspend fun GoogleDriveHelper.downloadFile(fileId: String, progressCallback: (Int) -> Unit): File? =
    suspendCancellableCoroutine { continuation ->
        ViewUtils.runInBackground {
            try {
                authorizeDriveScope(
                    DriveAuthCallback(
                        this,
                        DriveDownloadCallback(continuation, fileId, progressCallback)
                    )
                )
            } catch (e: IOException) {
                // Handle exceptions
                ViewUtils.log("Error downloading file: ${e.message}")
                // Only an IOException thrown while starting authorization is caught here. Failures
                // after that point are resumed as null inside DriveDownloadCallback.
                continuation.resume(null)
            }
        }
    }

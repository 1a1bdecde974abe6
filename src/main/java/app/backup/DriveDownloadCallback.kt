package app.backup

import com.google.api.services.drive.Drive
import com.zenvovo.phoneapp.R
import core.AppContextHolder
import kotlinx.coroutines.CancellableContinuation
import utils.ViewUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.resume

class DriveDownloadCallback(
    private val continuation: CancellableContinuation<File?>,
    private val fileId: String,
    private val progressCallback: (Int) -> Unit
) : (Drive?) -> Unit {
    /**
     * Resumes exactly once: with the saved file, or with null on a missing client or any error.
     */
    override fun invoke(driveService: Drive?) {
        try {
            if (driveService == null) {
                continuation.resume(null)
                return
            }

            val fileName = "jolt_backup.zip"
            // Construct the file path in the app's files directory
            val basePath = AppContextHolder.context?.filesDir?.absolutePath ?: ""
            // Folder name is added straight after the files directory path, so the resource string
            // must start with a separator.
            val directory = basePath + AppContextHolder.context?.getString(R.string.backup_folder_name)
            val file = File(directory, fileName)

            // Open a file output stream to save the contents of the response
            FileOutputStream(file.absolutePath).use { outputStream ->

                // Get the specific `fileId` for backup file
                val request = driveService.files().get(fileId)

                // Set up the progress listener
                val downloader = request.mediaHttpDownloader
                // Direct download fetches the whole file in one request instead of in chunks.
                downloader.setDirectDownloadEnabled(true)
                downloader.setProgressListener(DownloadProgressListener(progressCallback))

                // Start the download
                request.executeMediaAndDownloadTo(outputStream)
            }

            continuation.resume(file)
        } catch (e: IOException) {
            // Handle exceptions
            ViewUtils.log("Error downloading file: ${e.message}")
            continuation.resume(null)
        } catch (e: Exception) {
            ViewUtils.log("Error downloading file: ${e.message}")
            continuation.resume(null)
        }
    }
}

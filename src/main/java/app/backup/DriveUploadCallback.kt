/*
 * Finishes a Drive backup once a lookup of existing backup files has returned. It is invoked with
 * that lookup's FileList and either overwrites the first matching file or creates a new one from
 * the given metadata, uploading the same local content either way. Upload progress is forwarded to
 * onProgress through the uploader's progress listener. The outcome, success or a localised error,
 * is delivered through the suspended continuation so the waiting coroutine resumes with a
 * BackupResult.
 */
package app.backup

import com.google.api.client.googleapis.json.GoogleJsonResponseException
import com.google.api.client.http.FileContent
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.google.api.services.drive.model.FileList
import com.zenvovo.phoneapp.R
import backup.model.BackupResult
import utils.ViewUtils
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class DriveUploadCallback(
    val drive: Drive,
    val content: FileContent,
    val continuation: CancellableContinuation<BackupResult>,
    val localFile: java.io.File,
    val fileMetadata: File,
    val helper: GoogleDriveHelper,
    val onProgress: (progress: Int) -> Unit
) : (FileList?) -> Unit {
    /**
     * A null list and an empty list both take the create path. execute() performs the network
     * upload synchronously, so this must run off the main thread.
     */
    override fun invoke(result: FileList?) {
        try {
            if (result != null && result.files.isNotEmpty()) {
                // Only the first match is overwritten; any further files in the list are left
                // untouched.
                val file: File = result.files[0]

                // File was created already, update it.
                val fileUpdateReq = drive.files().update(
                    file.id,
                    null,
                    content
                )
                fileUpdateReq.mediaHttpUploader.setProgressListener(
                    UpdateProgressListener(onProgress)
                )
                fileUpdateReq.execute()
                ViewUtils.logDebug("File '${file.id}' '${file.name}' updated successfully.")
                // The success timestamp is taken after the upload returns, and the size is read
                // from the local file, not from the Drive response.
                val timestamp = System.currentTimeMillis()
                val fileSize = localFile.length()
                continuation.resume(BackupResult(true, "", timestamp, fileSize))
            } else {

                // File does not exist, create a new one
                val fileCreateReq = drive.files()
                    .create(fileMetadata, content)
                    .setFields("id")
                fileCreateReq.mediaHttpUploader.setProgressListener(
                    CreateProgressListener(onProgress)
                )
                val createdFile = fileCreateReq.execute()
                ViewUtils.logDebug("File created successfully '${createdFile.id}' '${createdFile.name}'")
                val timestamp = System.currentTimeMillis()
                val fileSize = localFile.length()
                continuation.resume(BackupResult(true, "", timestamp, fileSize))
            }
        } catch (e: GoogleJsonResponseException) {
            ViewUtils.logDebug("Unable to create file: " + e.details)
            e.printStackTrace()
            val errorMsg = helper.context.getString(R.string.backup_error)
            continuation.resume(BackupResult(errorMsg, 3))
        } catch (e: Exception) {
            e.printStackTrace()
            val errorMsg = helper.context.getString(R.string.error_unknown)
            continuation.resume(BackupResult(errorMsg, 3))
        }
    }
}

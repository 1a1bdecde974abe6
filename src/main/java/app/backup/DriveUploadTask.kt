/*
 * Acts as a callback that receives a possibly null Drive service. It builds the zip content and a
 * metadata record placed in the app data folder, then hands both to a DriveUploadCallback through
 * the helper's initialiseDrive. Each failure path here resumes the continuation with an error
 * BackupResult carrying code 3, so the suspended caller is answered. On success this class does
 * not resume the continuation itself.
 */
package app.backup

import backup.model.BackupResult
import utils.report
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import com.google.api.client.http.FileContent
import com.google.api.services.drive.Drive
import com.zenvovo.phoneapp.R
import kotlinx.coroutines.CancellableContinuation
import java.io.File
import kotlin.coroutines.resume

/**
 * Uploads the zip at [filePath] into the Drive app data folder and
 * resumes [resultCallback] with an error result when that can't be started.
 */
internal class DriveUploadTask(
  private val app: GoogleDriveHelper,
  private val filePath: String,
  private val progressCallback: (Int) -> Unit,
  private val resultCallback: CancellableContinuation<BackupResult>,
) : (Drive?) -> Unit {
  override fun invoke(drive: Drive?) {
    try {
      // A null service means setup failed. The method resumes with the initialisation error and
      // returns at once, because a CancellableContinuation may be resumed only once.
      if (drive == null) {
        resultCallback.resume(
          BackupResult(
            app.context.getString(R.string.backup_error_initialisation),
            3,
          ),
        )
        return
      }
      val mFileContent = FileContent(
        "application/zip",
        File(filePath),
      )

      // The Drive model File is fully qualified because java.io.File is imported under the same
      // simple name.
      val fileMetadata = com.google.api.services.drive.model.File().apply {
        setName(File(filePath).name)
        setParents(listOf("appDataFolder"))
      }

      app.initialiseDrive(
        DriveUploadCallback(
          drive,
          mFileContent,
          resultCallback,
          File(filePath),
          fileMetadata,
          app,
          progressCallback,
        ),
      )
    } catch (e: GoogleJsonResponseException) {
      report("Unable to create file: ${e.details}")
      e.printStackTrace()
      resultCallback.resume(
        BackupResult(
          app.context.getString(R.string.backup_error_google_json_response),
          3,
        ),
      )
    } catch (e: Exception) {
      e.printStackTrace()
      resultCallback.resume(
        BackupResult(
          app.context.getString(R.string.backup_error_unknown),
          3,
        ),
      )
    }
  }
}

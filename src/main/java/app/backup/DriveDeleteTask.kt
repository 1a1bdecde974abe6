/*
 * Background task that asks for Drive access and gives the client to DriveFileDeleteHandler for
 * one file id, along with the action callback. If starting authorization throws, it logs the id
 * and reports false to the callback.
 */
package app.backup

import app.dao.DriveFileDeleteHandler
import app.fragments.ActionCallback
import utils.ViewUtils

class DriveDeleteTask(
    private val owner: GoogleDriveHelper,
    private val fileId: String,
    private val callback: ActionCallback
) : () -> Unit {
    override fun invoke() {
        try {
            owner.authorizeDriveScope(
                DriveAuthCallback(
                    owner, DriveFileDeleteHandler(2, callback, fileId)
                )
            )
        } catch (e: Exception) {
            ViewUtils.log("Unable to delete file with ID: $fileId. Error: ")
            e.printStackTrace()
            callback(false)
        }
    }
}

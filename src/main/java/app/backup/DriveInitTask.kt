/*
 * Background task that asks for Drive access and gives the client to a DispatchingCallback
 * wrapping the file-list callback. If starting authorization throws, the callback gets null.
 */
package app.backup

import app.fragments.DispatchingCallback
import com.google.api.services.drive.model.FileList

class DriveInitTask(
    private val owner: GoogleDriveHelper,
    private val callback: (FileList?) -> Unit
) : () -> Unit {
    override fun invoke() {
        try {
            owner.authorizeDriveScope(
                DriveAuthCallback(
                    owner, DispatchingCallback(callback, 5)
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            callback(null)
        }
    }
}

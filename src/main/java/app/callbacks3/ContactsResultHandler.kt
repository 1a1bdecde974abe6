package app.callbacks3

import app.fragments.ActionCallback
import com.google.api.services.drive.model.FileList
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import utils.runInBackground
import app.backup.DriveDeleteTask
import app.backup.GoogleDriveHelper

/**
 * General purpose handler for results in ContactDetailActivity and GoogleDriveHelper.
 *
 * @param target The activity or helper reference.
 * @param callback The callback function to invoke.
 * @param mode Mode to determine the type of handling (0 for ContactDetailActivity, else GoogleDriveHelper).
 */
class ContactsResultHandler(
    val target: Any,
    val callback: Function<*>,
    val mode: Int
) : (Any?) -> Unit {

    override fun invoke(res: Any?) {
        when (mode) {
            0 -> {
                val activity = target as ContactDetailActivity
                // The callback's shape depends on the mode, so a lambda of the wrong type fails on
                // cast.
                val callback = callback as () -> Any?
                val contacts = res as ArrayList<*>
                runInBackground(
                    ContactTaskSupplier(0, contacts, activity, callback)
                )
            }

            else -> {
                val helper = target as GoogleDriveHelper
                val callback = callback as (Any?) -> Any?
                val fileList = res as FileList?
                try {
                    // A null list, an empty file list and an exception all report false to the
                    // callback.
                    fileList?.let { list ->
                        if (list.files.isNotEmpty()) {
                            // Only the first matching file is deleted, even when several are
                            // returned.
                            val file = list.files.first()
                            val callBack = ActionCallback(callback, 3)

                            runInBackground(DriveDeleteTask(helper, file.id, callBack))
                        } else callback(false)
                    } ?: callback(false)

                } catch (e: Exception) {
                    e.printStackTrace()
                    callback(false)
                }
            }
        }
    }
}

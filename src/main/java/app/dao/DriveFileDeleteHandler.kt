/*
 * A single function type serves two unrelated callbacks chosen by kind; any kind other than 1
 * takes the Drive deletion path.
 */
package app.dao

import app.callbacks2.ActionTypeClickListener
import app.fragments.ActionCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.api.services.drive.Drive
import com.zenvovo.phoneapp.modules.welvitro.activities.AddProfileActivity
import utils.ViewUtils

/**
 * kind 1 fills the profile-type chooser of AddProfileActivity with [first]'s labels; kind 2 deletes
 * the Drive file [second] with the client it is given and tells the callback [first] whether it worked.
 */
class DriveFileDeleteHandler(private val kind: Int, private val first: Any, private val second: Any) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        if (kind == 1) {
            // This is an unchecked cast: first must be a list of CharSequence, since both the
            // labels array and the click listener come from it.
            val labels = first as List<CharSequence>
            (arg as MaterialAlertDialogBuilder).setCancelable(true)
                .setItems(labels.toTypedArray(), ActionTypeClickListener(second as AddProfileActivity, labels))
            return Unit
        }
        val callback = first as ActionCallback
        // A missing Drive client reports failure at once, on the calling thread, without any
        // network call.
        val drive = arg as Drive?
        if (drive == null) return callback(false)
        // The delete runs off the calling thread, so the callback fires later from the background,
        // with true only if execute returned without throwing.
        ViewUtils.runInBackground {
            val deleted = try {
                drive.files().delete(second as String).execute()
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            callback(deleted)
        }
        return Unit
    }
}

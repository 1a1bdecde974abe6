/*
 * Receives a nullable Uri from a media picker contract. Only a non-null result casts the target to
 * AssignContactContentPicker and starts its video trim, so a cancelled pick never touches the
 * target.
 */
package app.callbacks

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.contactpicker.AssignContactContentPicker

/**
 * Result of the assign screen's second visual-media picker (kind 3, the only one used): the picked
 * video goes to the trimmer; no pick does nothing.
 */
class PermissionResultCallback(private val target: Any, private val kind: Int) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        if (result != null) {
            (target as AssignContactContentPicker).startVideoTrim(result)
        }
    }
}

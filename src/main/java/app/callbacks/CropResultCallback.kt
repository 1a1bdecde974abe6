/*
 * Adapts an Activity Result API callback to the picker's onActivityResult form. It supplies the
 * picker's trimRequestCode and passes the result code and data on unchanged. The suppression
 * covers that deprecated method.
 */
package app.callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.contactpicker.AssignContactContentPicker

/** Hands the video trimmer's result to the picker as its trim request, which saves the trimmed file. */
class CropResultCallback(private val picker: AssignContactContentPicker) : ActivityResultCallback<ActivityResult> {
    @Suppress("DEPRECATION")
    override fun onActivityResult(result: ActivityResult) {
        picker.onActivityResult(picker.trimRequestCode, result.resultCode, result.data)
    }
}

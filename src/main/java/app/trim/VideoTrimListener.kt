/*
 * Handles the end of a media3 Transformer export for the video trimmer screen. Both callbacks
 * launch on the activity's lifecycle scope with the main dispatcher, so dialog, toast and activity
 * calls run on the UI thread. On success, the trimmed file path goes back to the caller with
 * RESULT_OK and the screen finishes. On error, the progress dialog is dismissed if it is showing,
 * and the screen stays open behind a toast.
 */
package app.trim

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.media3.transformer.Composition
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import utils.formatFileSize
import utils.logDebug
import utils.showToast
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.trimmer.ActVideoTrimmer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class VideoTrimListener(private val trimmer: ActVideoTrimmer): Transformer.Listener {

    override fun onCompleted(
        composition: Composition,
        exportResult: ExportResult
    ) {
        trimmer.lifecycleScope.launch(Dispatchers.Main) {
            trimmer.progressDialog?.dismiss()
            logDebug("File size Original : " + formatFileSize(
                File(trimmer.videoUri.toString()).length()))
            logDebug("File size Trimmed : " + formatFileSize(
                File(trimmer.trimmedFilePath).length()))
            val intent = Intent()
            intent.putExtra("trimmed_video_path", trimmer.trimmedFilePath)
            trimmer.setResult(Activity.RESULT_OK, intent)
            trimmer.finish()
        }
    }

    override fun onError(
        composition: Composition,
        exportResult: ExportResult,
        exportException: ExportException
    ) {
        trimmer.lifecycleScope.launch(Dispatchers.Main) {
            if (trimmer.progressDialog?.isShowing() == true) {
                trimmer.progressDialog?.dismiss()
            }
            showToast(trimmer, trimmer.getString(R.string.SOMETHING_WENT_WRONG))
        }
    }

}

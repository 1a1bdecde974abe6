/*
 * Reacts to the end of a media3 Transformer export for the audio trimmer screen. Both callbacks
 * launch on the activity's lifecycle scope with the main dispatcher, so dialog and activity calls
 * run on the UI thread. On success, trimmedFilePath goes back to the caller as a result and the
 * screen closes. On failure, only the progress dialog is cleared and a toast is shown, leaving the
 * screen open.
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
import com.zenvovo.phoneapp.ui.activities.trimmer.ActAudioTrimmer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class AudioTrimListener(private val trimmer: ActAudioTrimmer): Transformer.Listener {

    override fun onCompleted(
        composition: Composition,
        exportResult: ExportResult
    ) {
        trimmer.lifecycleScope.launch(Dispatchers.Main) {
            trimmer.progressDialog?.dismiss()
            logDebug("File size : " + formatFileSize(
                File(trimmer.trimmedFilePath).length()))
            val intent = Intent()
            // The audio path travels under the same extra key the video listener uses, so a caller
            // reads one key for both trimmers.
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

/*
 * Compresses the picked image into a copy and sets up a uCrop request with the app's theme
 * colours. It creates an empty JPEG in the app's media directory as the crop target and starts the
 * crop screen for a result. If compression returns null, it shows a general error toast and
 * nothing is launched.
 */
package app.contactpicker

import android.net.Uri
import androidx.core.content.ContextCompat
import com.zenvovo.phoneapp.R
import core.AppContextHolder
import app.util.file.MediaCopier
import utils.ViewUtils
import com.yalantis.ucrop.UCrop
import java.io.File

suspend fun AssignContactContentPicker.openCropCoroutine(uris: Uri) {
        val copiedFile = MediaCopier.compressImage(requireContext(), uris)
        if (copiedFile != null) {
            val destinationUri: Uri
            val options = UCrop.Options().apply {
                optionBundle.putInt(
                    "com.yalantis.ucrop.ToolbarColor",
                    ContextCompat.getColor(requireContext(), R.color.appThemeColor)
                )
                optionBundle.putInt(
                    "com.yalantis.ucrop.UcropToolbarWidgetColor",
                    ContextCompat.getColor(requireContext(), R.color.white)
                )
                optionBundle.putInt(
                    "com.yalantis.ucrop.StatusBarColor",
                    ContextCompat.getColor(requireContext(), R.color.appThemeColor)
                )
            }
            val sourceUri = Uri.fromFile(copiedFile)
            // The name depends only on the current millisecond, so two crops started in the same
            // millisecond share one file.
            val file = File(
                AppContextHolder.absolutePath + getString(R.string.media_directory) + "/CROP_" +
                    System.currentTimeMillis() + ".jpeg"
            )
            // createNewFile returns false and keeps the file if it already exists, so a name clash
            // does not throw here.
            file.createNewFile()
            destinationUri = Uri.parse(Uri.fromFile(file).toString())

            val uCrop = UCrop.of(sourceUri, destinationUri)
            uCrop.withOptions(options)
            // The crop frame keeps the source image's proportions instead of a fixed ratio.
            uCrop.useSourceImageAspectRatio()
            val intent = uCrop.getIntent(requireContext())
            // 69 matches uCrop's own crop request code, so the result arrives in onActivityResult
            // under that code.
            startActivityForResult(intent, 69)
        } else {
            activity?.let { activity -> ViewUtils.showToast(
                activity,
                getString(R.string.error_message_general),
            ) }
        }

}

/*
 * Turns the viewer's chosen mediaUrl into a file in the app cache, then opens a contact picker so
 * that file can be assigned as contact media. A loading overlay is shown first. Remote URLs are
 * downloaded with PRDownloader, whose callback resumes a suspended coroutine with a success flag,
 * while local paths are copied byte by byte. On success the AssignedContacts gets its media type
 * and path before the picker is shown. downloadImageAndSet hides the overlay once downloadOrSet
 * returns.
 */
package app.categories.callbacks

import com.downloader.PRDownloader
import com.downloader.Priority
import androidx.lifecycle.lifecycleScope
import app.callscreen.CacheFiles
import app.contactpicker.AssignContactContentPicker
import app.di.AppStartupAction
import utils.ViewUtils as ToastUtils
import utils.ViewUtils
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.ui.activities.background.FullscreenImageViewer
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class FullscreenImageDownloader(
    private val viewer: FullscreenImageViewer,
    private val contacts: AssignedContacts
) {
    /**
     * The overlay is hidden after downloadOrSet returns, including its early returns on a failed
     * copy, since those leave through a normal return.
     */
    suspend fun downloadImageAndSet() {
        downloadOrSet()

        viewer.lifecycleScope.launch { HideLoadingCoroutine(viewer).run() }
    }

    private suspend fun downloadOrSet() {

        val activity = viewer
        val loadingText = activity.getString(R.string.preparing_chosen_template)

        // Launched on the lifecycle scope, so this overlay job is tied to the activity's lifecycle
        // and is not awaited here.
        activity.lifecycleScope.launch { LoadingShowCoroutine(activity, loadingText).run() }

        // Remote media is downloaded; anything else is treated as a local file path.
        if (ViewUtils.isRemote(activity.mediaUrl)) {
            if (!ViewUtils.isVideo(activity.mediaUrl)) {
                val imageDir = CacheFiles.getImageDir()
                // A random UUID name keeps each download from overwriting an earlier one in the
                // shared image folder.
                val fileName = UUID.randomUUID().toString() + ".jpeg"
                val imageFile = File(imageDir, fileName)

                // Suspends until ImageDownloadCallback resumes with true or false; cancelling the
                // caller ends the wait with a CancellationException.
                val downloaded = suspendCancellableCoroutine<Boolean> { continuation ->
                    val url = ViewUtils.sanitize(
                        activity.mediaUrl.replace("https://cdn-one.example", "")
                            .replace("https://cdn-two.example", "")
                    )
                    // Both fixed host prefixes are stripped before sanitizing, and the result is
                    // written back into viewer.mediaUrl, so later reads of it see the rewritten
                    // value.
                    activity.mediaUrl = url

                    val sourceUrl = url
                    val destinationPath = imageFile.parent
                    val destinationFileName = imageFile.name
                    val callback = ImageDownloadCallback(continuation, activity)

                    PRDownloader.download(sourceUrl, destinationPath, destinationFileName).apply {
                        setPriority(Priority.MEDIUM)
                        build().start(callback)
                    }
                }

                if (downloaded) {

                    try {
                        val destinationPath = imageFile.absolutePath
                        val mediaType = "MEDIA_IMAGE"
                        // Image media leaves the contact's ringing settings as they were.
                        contacts.setTypeMedia(mediaType, destinationPath)
                        // Kind 0 makes the picker's completion call the viewer's delayed
                        // full-screen ad load.
                        val onDone = ViewerActionRunner(activity, 0)
                        val picker = AssignContactContentPicker.Factory.create(contacts, true) { onDone() }
                        picker.show(activity.supportFragmentManager, "set_something")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    ToastUtils.showToast(activity, activity.getString(R.string.unable_to_download_file))
                }
            } else {
                val videoDir = CacheFiles.getVideoDir()
                val fileName = UUID.randomUUID().toString() + ".mp4"
                val videoFile = File(videoDir, fileName)

                // Unlike the image branch, the video URL is passed to the downloader unchanged.
                val downloaded = suspendCancellableCoroutine<Boolean> { continuation ->
                    val sourcePath = activity.mediaUrl
                    val parentPath = videoFile.parent
                    val videoFileName = videoFile.name
                    val callback = VideoDownloadCallback(videoFile, activity, continuation)
                    PRDownloader.download(sourcePath, parentPath, videoFileName).apply {
                        setPriority(Priority.MEDIUM)
                        build().start(callback)
                    }
                }

                if (downloaded) {

                    try {
                        val destinationPath = videoFile.absolutePath
                        val mediaType = "MEDIA_VIDEO"
                        contacts.setTypeMedia(mediaType, destinationPath)
                        // Assigning a video switches ringing to the system type and clears any
                        // custom ringing file path.
                        contacts.ringingType = "RINGING_TYPE_SYSTEM"
                        contacts.ringingMediaPath = ""
                        val onDone = ViewerActionRunner(activity, 0)
                        val picker = AssignContactContentPicker.Factory.create(contacts, true) { onDone() }
                        picker.show(activity.supportFragmentManager, "set_something")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    ToastUtils.showToast(activity, activity.getString(R.string.unable_to_download_file))
                }
            }
        } else {
            // An exception from the existence check counts as a missing file.
            val exists = try {
                File(activity.mediaUrl).exists()
            } catch (e: Exception) {
                false
            }
            if (exists) {

                val inputFile = File(activity.mediaUrl)
                val outputRootDir = CacheFiles.getImageDir()
                // The copy is always named .jpeg and stored as image media, whatever the source
                // file's type.
                val outputFileName = UUID.randomUUID().toString() + ".jpeg"
                val outputFile = File(outputRootDir, outputFileName)

                val inputDir = inputFile.parent
                val inputName = inputFile.name

                val outputDir = outputFile.parent
                val outputName = outputFile.name

                CacheFiles.createDirectories()
                ViewUtils.log("MVCMD - Input path $inputDir")
                ViewUtils.log("MVCMD - Input file $inputName")
                ViewUtils.log("MVCMD - Output file $outputDir")

                // copy the local file into the image folder

                try {

                    // Creates the image folder if needed before the output stream opens, since
                    // FileOutputStream fails when the parent folder is missing.
                    val outputDirFile = File("$outputDir/")

                    if (!outputDirFile.exists()) {
                        outputDirFile.mkdirs()
                    }

                    val input = FileInputStream("$inputDir/$inputName")
                    val out = FileOutputStream("$outputDir/$outputName")

                    val buffer = ByteArray(1024)

                    // Copies in 1024-byte chunks until read returns -1; a 2500-byte file takes
                    // reads of 1024, 1024 and 452 bytes before the end.
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1)
                            break

                        out.write(buffer, 0, read)
                    }

                    input.close()
                    out.flush()
                    out.close()
                } catch (e: FileNotFoundException) {
                    // A failed copy is logged and no contact media is changed.
                    ViewUtils.log("tag" + e.message)
                    return
                } catch (e: Exception) {
                    ViewUtils.log("tag" + e.message)
                    return
                }

                val destinationPath = outputFile.absolutePath
                val mediaType = "MEDIA_IMAGE"
                contacts.setTypeMedia(mediaType, destinationPath)
                val onDone = AppStartupAction(activity, 1)
                val picker = AssignContactContentPicker.Factory.create(contacts, true) { onDone() }
                picker.show(activity.supportFragmentManager, "set_something")
            } else {
                // Shows a fixed string resource when the local path does not exist.
                ToastUtils.showToast(activity, activity.getString(2132084658))
            }
        }
    }
}

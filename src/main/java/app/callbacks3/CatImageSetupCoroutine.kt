package app.callbacks3

import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import java.io.File
import java.util.Timer
import utils.ViewUtils
import app.callscreen.CacheFiles

/**
 * Shows a preview file from the folder of [catMeow] and schedules the next [PreviewTimerTask].
 */
suspend fun setupCatImage(catMeow: String, activity: ContactDetailActivity) {
    // A folder error or listing failure ends the call quietly, with no preview and no timer
    // scheduled.
    val file: File? = try {
        val catFolder = File(CacheFiles.getCategoryDir(catMeow))
        CacheFiles.pickRandomImage(catFolder.listFiles())
    } catch (e: Exception) {
        return
    }

    try {
        if (file != null) {
            if (ViewUtils.isVideoFile(file.absolutePath)) activity.playVideoPreview(file.absolutePath)
            else activity.showImagePreview(file.absolutePath)
        }
        // Cancels any earlier timer before a new one replaces it, so only one chain of previews
        // runs.
        activity.cancelPreviewTimer()
        // After 2000 ms the task runs again for the same category and keeps the slideshow going
        // even when no file was found.
        Timer().also { activity.previewTimer = it }.schedule(PreviewTimerTask(activity, catMeow), 2000L)
    } catch (e: Exception) {
    }
}

/** setupCatImage as a coroutine block for the contact screen's category preview. */
class CatImageSetupCoroutine(
    private val catMeow: String?,
    private val activity: ContactDetailActivity,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        setupCatImage(catMeow.orEmpty(), activity)
    }
}

/*
 * Picks a random file from a category's cache folder and shows it on the activity as a video or an
 * image, judged by its path. It then has the activity schedule the next category.
 */
package app.categories.callbacks

import app.callscreen.CacheFiles
import utils.ViewUtils
import com.zenvovo.phoneapp.ui.activities.background.CategoriesActivity
import java.io.File

class CategoryImageLoader(private val path: String, private val activity: CategoriesActivity) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(path: String, activity: CategoriesActivity, unused: Any?) : this(path, activity)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    fun run() {

        // A failure while listing or picking returns at once, so no next category is scheduled.
        val image: File? = try {
            CacheFiles.pickRandomImage(File(CacheFiles.getCategoryDir(path)).listFiles())
        } catch (e: Exception) {
            return
        }

        try {
            if (image != null) {
                val imagePath = image.absolutePath
                if (ViewUtils.isVideo(imagePath))
                    activity.showVideo(image.absolutePath)
                else
                    activity.showImage(image.absolutePath)
            }

            // Also reached when the pick is null, so the cycle goes on without showing anything.
            activity.scheduleNextCategory()
        } catch (e: Exception) {
            // failures while showing the picked file are ignored
        }
    }
}

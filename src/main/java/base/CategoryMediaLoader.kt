/*
 * Runs one step of a media slideshow: pick a file from the category folder, show it through the
 * fragment as a video or an image, then schedule the next step. The fragment's ansEventTimer is
 * the shared state that chains the steps and stops them.
 */
package base

import androidx.lifecycle.lifecycleScope
import app.callscreen.CacheFiles
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import utils.ViewUtils
import java.io.File
import java.util.Timer
import kotlin.concurrent.timerTask

/**
 * The group screen's category preview: shows a random file of the category's folder, then the next
 * one 2000 ms later, until the fragment stops its answer-event timer.
 */
class CategoryMediaLoader(val category: String?, val fragment: GroupDetailFragment, val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val file = try {
            CacheFiles.pickRandomImage(File(CacheFiles.getCategoryDir(category.orEmpty())).listFiles())
        } catch (e: Exception) {
            // A failed lookup returns before the timer is replaced, so the slideshow stops here.
            return
        }
        if (file != null) {
            if (ViewUtils.isVideoFile(file.absolutePath)) fragment.playVideo(file.absolutePath)
            else fragment.showImage(file.absolutePath)
        }
        fragment.ansEventTimer?.cancel()
        fragment.ansEventTimer = Timer().also {
            // The timer thread only launches the next step; that step runs in the fragment's
            // lifecycleScope, which drops it once the fragment is destroyed.
            it.schedule(timerTask { fragment.lifecycleScope.launch(block = CategoryMediaLoader(category, fragment, null)) }, 2000L)
        }
    }
}

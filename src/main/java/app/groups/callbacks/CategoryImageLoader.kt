/*
 * Shows one randomly picked file from a category's cache directory on the group detail screen, as
 * a video or an image according to its path. It then replaces the fragment's media timer with one
 * that runs a CategoryImageTimerTask for the same path.
 */
package app.groups.callbacks

import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment
import java.io.File
import java.util.Timer
import app.callscreen.CacheFiles
import utils.ViewUtils

class CategoryImageLoader(private val path: String, private val fragment: GroupDetailFragment) {
    fun load() {
        val file: File? = try {
            CacheFiles.pickRandomImage(File(CacheFiles.getCategoryDir(path)).listFiles())
        } catch (e: Exception) {
            // If listing or picking fails, nothing is shown and no timer is scheduled.
            return
        }
        try {
            if (file != null) {
                if (ViewUtils.isVideo(file.absolutePath)) fragment.showVideo(file.absolutePath) else fragment.showImage(file.absolutePath)
            }

            fragment.cancelMediaTimer()
            fragment.mediaTimer = Timer()
            // 10 * 200 gives a delay of 2000 ms. A null pick still reaches this point, so the
            // timer is rescheduled even when nothing was shown.
            fragment.mediaTimer?.schedule(CategoryImageTimerTask(fragment, path), (10 * 200).toLong())
        } catch (ignored: Exception) {
        }
    }
}

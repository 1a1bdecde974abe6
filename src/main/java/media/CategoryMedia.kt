/*
 * Lists the category's cache directory on the IO dispatcher and returns the absolute path of one
 * randomly picked file.
 */
package media

import android.content.Context
import app.callscreen.CacheFiles
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** One downloaded file of the category, picked at random; null when the category has none yet. */
suspend fun getCategoryMediaPath(context: Context, categoryName: String): String? = withContext(Dispatchers.IO) {
    // listFiles runs on disk off the main thread. It returns null when the directory does not
    // exist.
    CacheFiles.pickRandomImage(File(CacheFiles.getCategoryDir(categoryName)).listFiles())?.absolutePath
}

/*
 * Suspends while the category directory is listed on the IO dispatcher, then calls the page back
 * on the caller's context.
 */
package app.categories.callbacks

import app.callscreen.CacheFiles
import com.zenvovo.phoneapp.ui.activities.background.BackgroundPage
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Previews a category on the background page with one of its downloaded images; a category with
 * no files leaves the preview as it is.
 */
suspend fun BackgroundPageImageScan(categoryName: String?, page: BackgroundPage) {
    if (categoryName.isNullOrEmpty()) return
    val images = withContext(Dispatchers.IO) {
        // A missing or unreadable directory makes listFiles() null, which orEmpty() turns into no
        // images; subdirectories are dropped.
        File(CacheFiles.categoryDir(categoryName)).listFiles()?.filter { it.isFile }?.map { it.absolutePath }.orEmpty()
    }
    if (images.isNotEmpty()) page.showImagePreview(images.random())
}

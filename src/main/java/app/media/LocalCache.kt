/*
 * Prefers a local file URI over a remote link when CacheFiles' category folder already holds the
 * file named after that link.
 */
package app.media

import android.content.Context
import android.net.Uri
import app.callscreen.CacheFiles
import java.io.File

/**
 * Where the media players read a link from: the copy already downloaded into the category's
 * folder when there is one, otherwise the link itself.
 */
class LocalCache(val context: Context) {

    /** The local file URI of [url]'s copy in [categoryName]'s folder, else [url]; null for an empty link. */
    fun getProxyUrl(url: String, categoryName: String): String? {
        if (url.isBlank()) return null
        // With no category there is no folder to look in, so the remote link is returned
        // unchanged.
        if (categoryName.isNotEmpty()) {
            val copy = File(CacheFiles.categoryDir(categoryName), CacheFiles.fileNameFromUrl(url))
            if (copy.exists()) return Uri.fromFile(copy).toString()
        }
        return url
    }

    companion object {
        /**
         * Volatile makes a stored instance visible to other threads as soon as it is set.
         */
        @Volatile
        @JvmStatic
        var instance: LocalCache? = null
    }
}

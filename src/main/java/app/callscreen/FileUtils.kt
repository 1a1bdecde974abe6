package app.callscreen

import core.AppContextHolder
import java.io.File

// The app's cache folder, cleared when the user picks a new call screen by hand.
object FileUtils {
    fun getCacheDirPath(): String = AppContextHolder.getContext()?.cacheDir?.absolutePath ?: ""

    fun deleteFile(file: File) {
        if (file.path.isNotEmpty()) CacheFiles.deleteRecursively(file)
    }
}

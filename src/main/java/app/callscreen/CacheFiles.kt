/*
 * Resolves, creates and manages the app's media folders under its internal files directory. Each
 * path is the base path from the context in AppContextHolder with a string resource appended. Most
 * getters call createDirectories first, and the delete routine calls it after each deletion, so
 * the folder tree exists before use and comes back after removal. Without a context, several
 * methods return an empty string or do nothing. Category clearing only writes file paths to
 * preferences, and random image picking remembers its last pick there.
 */
package app.callscreen

import app.backup.PreferenceWriter
import com.google.gson.Gson
import com.zenvovo.phoneapp.R
import core.AppContextHolder
import utils.ViewUtils
import helpers.RemoteConfig
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.Random

object CacheFiles {

    /**
     * Returns the absolute path of the app's internal files directory, or an empty string when no
     * context is set, so every path built from it then lacks the base part.
     */
    fun getBaseDir(): String {
        if (AppContextHolder.appContext == null) return ""
        return AppContextHolder.appContext?.filesDir?.absolutePath.toString()
    }

    /**
     * Creates each media folder under the base path. mkdirs does nothing for folders that already
     * exist, so the getters can call this before every lookup. Returns early when there is no
     * context.
     */
    fun createDirectories() {
        val context = AppContextHolder.appContext ?: return
        File(getBaseDir() + context.getString(R.string.location_image)).mkdirs()
        File(getBaseDir() + context.getString(R.string.location_video)).mkdirs()
        File(getBaseDir() + context.getString(R.string.bundle_audios)).mkdirs()
        File(getBaseDir() + context.getString(R.string.bundle_videos)).mkdirs()
        File(getBaseDir() + context.getString(R.string.location_display_videos)).mkdirs()
        File(getBaseDir() + context.getString(R.string.location_display_audios)).mkdirs()
        File(getBaseDir() + context.getString(R.string.bundle_images)).mkdirs()
        File(getBaseDir() + context.getString(R.string.location_display_images)).mkdirs()
        File(getBaseDir() + context.getString(R.string.location_display_category)).mkdirs()
        File(getBaseDir() + context.getString(R.string.location_video)).mkdirs()
        File(getBaseDir() + context.getString(R.string.location_audio)).mkdirs()
        File(getBaseDir() + context.getString(R.string.temp)).mkdirs()
    }

    fun getImageDir(): String {
        createDirectories()
        return getBaseDir() + AppContextHolder.appContext?.getString(R.string.bundle_images)
    }

    fun getDocumentDir(): String {
        createDirectories()
        return getBaseDir() + AppContextHolder.appContext?.getString(R.string.bundle_documents)
    }

    /**
     * Returns an empty string when no context is set, before any folder is created.
     */
    fun getVideoDir(): String {
        val context = AppContextHolder.appContext ?: return ""
        createDirectories()
        return getBaseDir() + context.getString(R.string.bundle_videos)
    }

    fun getAudioDir(): String {
        val context = AppContextHolder.appContext ?: return ""
        createDirectories()
        return getBaseDir() + context.getString(R.string.bundle_audios)
    }

    fun getOtherDir(): String {
        createDirectories()
        return getBaseDir() + AppContextHolder.appContext?.getString(R.string.bundle_others)
    }

    /**
     * Maps a media type string to its folder. The match is exact and case-sensitive, so any other
     * value, such as media_audio, falls back to the image folder.
     */
    fun getMediaDir(mediaType: String): String {
        return when (mediaType) {
            "MEDIA_AUDIO" -> getAudioDir()
            "MEDIA_IMAGE" -> getImageDir()
            "MEDIA_VIDEO" -> getVideoDir()
            else -> {
                getImageDir()
            }
        }
    }

    /**
     * Copies inputDir/fileName to outputDir/fileName. A target with the same name is overwritten,
     * because FileOutputStream truncates it. Errors are only logged, so the caller cannot tell
     * whether the copy happened.
     */
    fun moveFile(inputDir: String, fileName: String, outputDir: String) {
        CacheFiles.createDirectories()
        ViewUtils.log("MVCMD - Input path ".plus(inputDir))
        ViewUtils.log("MVCMD - Input file ".plus(fileName))
        ViewUtils.log("MVCMD - Output file ".plus(outputDir))
        var inputStream: FileInputStream
        var outputStream: FileOutputStream
        try {
            // The output folder is created here because FileOutputStream cannot create missing
            // parent folders.
            val directory = File("$outputDir/")
            if (!directory.exists()) {
                directory.mkdirs()
            }
            inputStream = FileInputStream("$inputDir/$fileName")
            outputStream = FileOutputStream("$outputDir/$fileName")
            val buffer = ByteArray(1024)
            var bytesRead: Int
            // read returns -1 at end of file. Only bytesRead bytes of the 1 KB buffer are written,
            // so the last partial chunk carries no stale bytes.
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
            }
            inputStream.close()
            outputStream.flush()
            outputStream.close()
            val audioFile = File("$inputDir$fileName")
            audioFile.delete()
        } catch (e: FileNotFoundException) {
            ViewUtils.log("tag" + e.message)
        } catch (e: Exception) {
            ViewUtils.log("tag" + e.message)
        }
    }

    fun fileNameFromUrl(imageName: String): String {
        var imageName = imageName
        if (imageName.contains(
                "images.unsplash",
                false
            ) && imageName.startsWith("http", false)
        ) {
            return try {
                imageName.trim().hashCode().toString() + ".jpeg"
            } catch (e: Exception) {
                System.currentTimeMillis().toString() + ".jpeg"
            }
        }
        if (imageName.contains(
                "vimeo",
                false
            ) && imageName.startsWith("http", false)
        ) {
            return try {
                imageName.trim().hashCode().toString() + ".mp4"
            } catch (e: Exception) {
                System.currentTimeMillis().toString() + ".mp4"
            }
        }
        try {
            imageName = imageName.substring(imageName.lastIndexOf('/') + 1)
        } catch (e: Exception) {
            e.printStackTrace()
            imageName = System.currentTimeMillis().toString() + ".file"
        }
        return imageName
    }

    /**
     * Lists the files in the category folder and passes their paths to recordClearedPaths. Neither
     * the folder nor its files are removed here.
     */
    fun clearCategory(catergoryName: String) {
        try {
            val currenttemp2 = categoryDir(catergoryName)
            val directory = File(currenttemp2)
            val files = directory.listFiles()
            recordClearedPaths(files)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the absolute paths as a JSON array under the preference key clear_file_path,
     * replacing any earlier value. An empty array writes [], while null input or a missing context
     * writes nothing.
     */
    fun recordClearedPaths(files: Array<File>?) {
        try {
            val ctx = AppContextHolder.appContext
            if (files != null && ctx != null) {
                val paths = files.map { it.absolutePath }

                val json = Gson().toJson(paths)
                PreferenceWriter.putPreferenceValue(ViewUtils.prefs(ctx), "clear_file_path", json)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Deletes depth-first, children before their parent, because File.delete fails on a non-empty
     * folder. createDirectories runs after every deletion, so deleting a standard media folder, or
     * the base folder, leaves it recreated and empty.
     */
    fun deleteRecursively(file: File) {
        RemoteConfig.log("File for deletion : " + file.absolutePath)
        try {
            if (file.isDirectory()) for (child in file.listFiles()) {
                RemoteConfig.log("Deleted Sub file : " + child.absolutePath)
                deleteRecursively(child)
            }
            file.delete()
            RemoteConfig.log("Deleted Single File : " + file.absolutePath)
            createDirectories()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Creates and returns base + category folder + / + name. getAbsolutePath drops the trailing
     * slash, and a name containing slashes yields nested folders. Returns an empty string without
     * a context.
     */
    fun categoryDir(catergoryName: String): String {
        val ctx = AppContextHolder.appContext ?: return ""
        createDirectories()
        val directory = File(
            getBaseDir() + ctx
                .getString(R.string.location_display_category) + "/" + catergoryName + "/"
        )
        directory.mkdirs()
        return directory.absolutePath
    }

    // ---- the names other callers use ----

    fun getCategoryDir(categoryName: String): String = categoryDir(categoryName)

    fun ensureInitialized() = createDirectories()

    /** The folder for temporary files (recordings being cut). */
    fun tempFolderPath(): String =
        getBaseDir() + AppContextHolder.appContext?.getString(R.string.temp)

    /** The cache folder that "clear cache" empties. */
    fun getCacheDirPath(): String = getOtherDir()

    fun deleteDir(file: File) = deleteRecursively(file)

    fun deleteFile(file: File) = deleteRecursively(file)

    /**
     * Chooses uniformly among all given files and saves the choice's absolute path under
     * LAST_RANDOM_IMAGE. Returns null for a null or empty array, or when there is no context.
     */
    fun pickRandomImage(files: Array<File>?): File? {
        var fileToSend: File? = null
        try {
            val ctx = AppContextHolder.appContext ?: return null

            val prefs = ViewUtils.prefs(ctx)
            val lastFilePath = prefs.getString("LAST_RANDOM_IMAGE", "")
            val random = Random()
            if (files != null && files.isNotEmpty()) {

                val filterList = mutableListOf<File>()
                files.forEach {
                    if (it.absolutePath == lastFilePath) {
                        filterList.add(it)
                    }
                }

                // nextInt(size) yields 0 to size - 1, for example 0 to 2 for three files, so the
                // index is always in range.
                fileToSend = files[random.nextInt(files.size)]
            }
            fileToSend?.let {
                prefs.edit().putString("LAST_RANDOM_IMAGE", it.absolutePath).apply()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return fileToSend
    }
}

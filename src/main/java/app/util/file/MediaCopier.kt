/*
 * Turns content, file and document URIs into real file paths and can compress the images found
 * there. For content URIs, getPath copies the stream into a uniquely named file under the app's
 * files directory. File URIs pass their path through, and document URIs are resolved by MediaStore
 * or download queries through getDataColumn. compressImage builds on getPath, and compressImages
 * calls compressImage once per URI in order. Content and document lookups need
 * AppContextHolder.application and give null without it, and failures surface as null results or
 * skipped entries instead of exceptions.
 */
package app.util.file

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.core.net.toUri
import app.callscreen.CacheFiles
import app.overlay.CompressorFunction
import app.ui.base.BaseActivity
import id.zelory.compressor.Compressor
import com.zenvovo.phoneapp.R
import core.AppContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.ViewUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

object MediaCopier {

    /**
     * Runs one ContentResolver query and reads the data column of the first row, with the column
     * constant picked by which MediaStore external URI was passed and images as the default.
     */
    private fun getDataColumn(uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        var path: String? = null
        AppContextHolder.application?.let {
            val cursor: Cursor? = it.contentResolver.query(
                uri,
                null,
                selection,
                selectionArgs, null
            )
            // A null cursor or an empty result leaves path null, and getPath then returns that
            // null.
            if (cursor?.moveToFirst() == true) {
                val selectedIdx = when {
                    uri === MediaStore.Images.Media.EXTERNAL_CONTENT_URI ->
                        MediaStore.Images.Media.DATA
                    uri === MediaStore.Audio.Media.EXTERNAL_CONTENT_URI ->
                        MediaStore.Audio.Media.DATA
                    uri === MediaStore.Video.Media.EXTERNAL_CONTENT_URI ->
                        MediaStore.Video.Media.DATA
                    else -> MediaStore.Images.Media.DATA
                }
                path = cursor.getString(
                    cursor.getColumnIndex(
                        selectedIdx
                    )
                )
            }

        }
        // Also null when AppContextHolder.application is unset, because the query is skipped
        // entirely.
        return path
    }

    suspend fun compressImage(context: Context, uri: Uri): File? {
        try {
            CacheFiles.createDirectories()
            // getPath copies content URIs first, so this usually names a private copy rather than
            // the source.
            val downloadedFilePath: String? = getPath(uri)

            if (downloadedFilePath == null) return null
            val originalFile = File(downloadedFilePath)
            ViewUtils.log(
                "Compressor : Original Image File Size Was - " +
                        ViewUtils.formatSize(
                            originalFile.length()
                        )
            )
            // Compression runs on Dispatchers.IO, and the compressionPatch lambda hands its
            // receiver to CompressorFunction(1).
            val compressedFile = withContext(Dispatchers.IO) {
                Compressor.compress(
                    context,
                    File(downloadedFilePath),
                    compressionPatch = { CompressorFunction(1).invoke(this) }
                )
            }
            ViewUtils.log(
                "Compressor : Compressed Image File Size Is - " +
                        ViewUtils.formatSize(
                            compressedFile.length()
                        )
            )
            // Example: a 3 MB original compressed to 800 KB returns the compressed file, while a
            // result that is no smaller returns the original.
            return if (originalFile.length() > compressedFile.length())
                compressedFile else originalFile
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // Any failure to resolve, copy or compress gives null rather than an exception.
            return null
        }
    }

    /**
     * Handles the URIs one at a time in list order and skips any whose compression returns null,
     * so the result can be shorter than uriList and positions need not line up.
     */
    suspend fun compressImages(context: BaseActivity, uriList: List<Uri>): List<String> {
        val imagePaths = arrayListOf<String>()
        try {
            uriList.forEach {
                val compressedImageFile = compressImage(context, it)
                compressedImageFile?.let { file ->
                    imagePaths.add(file.absolutePath)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Paths gathered before an exception are still returned.
        return imagePaths
    }

    // Display name of the content, or the last path segment when it has none
    private fun getFileName(uri: Uri): String? {
        // Reads the _display_name column for content URIs and otherwise takes the part of the URI
        // path after the last slash, so /docs/song.mp3 gives song.mp3.
        var fileName: String? = null
        try {
            val context = AppContextHolder.application ?: return null
            if ("content" == uri.scheme) {
                val cursor = context.contentResolver.query(uri, null, null, null, null)
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        fileName = cursor.getString(cursor.getColumnIndex("_display_name"))
                    }
                } finally {
                    cursor!!.close()
                }
            }
            if (fileName == null) {
                // A URI with no path throws here, and the empty catch then makes the method return
                // null.
                fileName = uri.path!!
                val cut = fileName.lastIndexOf('/')
                if (cut != -1) {
                    fileName = fileName.substring(cut + 1)
                }
            }
        } catch (e: Exception) {
        }
        return fileName
    }

    /**
     * Returns the text after the last dot, or an empty string when there is no dot or the dot
     * comes first: song.mp3 gives mp3, archive.tar.gz gives gz, and both .nomedia and README give
     * an empty string.
     */
    private fun getFileExtension(fileName: String): String? {
        return try {
            val dotIndex = fileName.lastIndexOf('.')
            if (dotIndex > 0) fileName.substring(dotIndex + 1) else ""
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns null for a null URI; for content URIs every call writes a new copy, so repeated
     * calls create new files.
     */
    suspend fun getPath(uri: Uri?): String? {

        if (uri == null) {
            return null
        }
        var path: String? = null
        val docId: String
        val scheme = uri.scheme
        val split: List<String>
        when {
            "content".equals(scheme, ignoreCase = true) -> {
                // Copies the content into the app's files directory and returns the copy's path
                path = withContext(Dispatchers.IO) {
                    // With no application context the block yields null, so path stays null.
                    AppContextHolder.application?.let { context ->
                        CacheFiles.createDirectories()
                        // A missing display name gives an empty name and so an empty extension.
                        val downloadedFileName = getFileName(uri) ?: ""
                        val fileExtension = if (downloadedFileName.isNotEmpty()) {
                            getFileExtension(downloadedFileName) ?: ""
                        } else {
                            ""
                        }

                        val destinationPath =
                            (AppContextHolder.application?.filesDir?.absolutePath ?: "") + "/" + context.getString(
                                R.string.restored_media
                            )
                        // A random UUID name keeps copies of the same URI from overwriting each
                        // other, and song.mp3 becomes a UUID name ending in .mp3, while an empty
                        // extension leaves the name ending in a dot.
                        val outputFile =
                            File(
                                destinationPath,
                                UUID.randomUUID().toString() + "." + fileExtension
                            )
                        // Any failure to open, read or write makes this block, and so getPath,
                        // return null.
                        try {
                            val inputStream = context.contentResolver.openInputStream(uri)
                            val sharedInputStream = inputStream
                            // available() is only an estimate, so the buffer is clamped between
                            // 8192 bytes and 1 MiB: 500 gives 8192, 100000 gives 100000, and
                            // 5000000 gives 1048576.
                            val bufferSize = minOf(sharedInputStream!!.available(), 1048576).coerceAtLeast(8192)
                            val sharedBuffer = ByteArray(bufferSize)

                            val outputStream = FileOutputStream(outputFile)
                            // Reads until read returns -1 at end of stream and writes only the len
                            // bytes filled, because a read can return fewer bytes than the buffer
                            // holds.
                            while (true) {
                                val len = sharedInputStream.read(sharedBuffer)
                                if (len == -1) {
                                    break
                                }
                                outputStream.write(sharedBuffer, 0, len)
                            }
                            sharedInputStream.close()
                            outputStream.close()
                            outputFile.path
                            ViewUtils.log("File Created Path ${outputFile.path}")
                            outputFile.length()
                            ViewUtils.log("Copied to - ${outputFile.absolutePath}")
                            // As the lambda's last expression, this absolute path becomes the
                            // value of withContext and so of path.
                            outputFile.absolutePath

                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                            null
                        } catch (e: IOException) {
                            e.printStackTrace()
                            null
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
                }
            }
            "file".equals(scheme, ignoreCase = true) ->
                path = uri.path
            else -> {
                val context = AppContextHolder.application
                // Other schemes are looked up only when an application context exists and
                // DocumentsContract treats the URI as a document; otherwise path stays null.
                if (context != null && DocumentsContract.isDocumentUri(context, uri)) {
                    docId = DocumentsContract.getDocumentId(uri)
                    if ("com.android.providers.media.documents" == uri.authority) {
                        // A media document id has the form type:id, so image:42 splits into image
                        // and 42, and an id that does not split into exactly two parts leaves path
                        // null.
                        split = docId.split(":")
                        if (split.size == 2) {
                            val type = split[0]
                            val id = split[1]
                            val mediaUri: Uri?
                            val column = "_id = ?"
                            // The type picks the MediaStore table, and unknown types fall back to
                            // images.
                            mediaUri = when ("image".let {
                                return@let type
                            }) {
                                "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                else -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            }
                            // The id is bound to the _id = ? selection so the query matches that
                            // one row.
                            path = getDataColumn(mediaUri!!, column, arrayOf(id))
                        }
                    } else if ("com.android.providers.downloads.documents" == uri.authority) {
                        val downloadStr = "content://downloads/public_downloads"
                        // The document id is parsed as a number and appended to the public
                        // downloads URI; a non-numeric id throws NumberFormatException.
                        val contentUri = ContentUris.withAppendedId(
                            downloadStr.toUri(), java.lang.Long.valueOf(docId)
                        )
                        path = getDataColumn(contentUri, null, null)
                    } else if ("com.android.externalstorage.documents" == uri.authority) {
                        split = docId.split(":")
                        if (split.size == 2) {
                            val type = split[0]
                            val id = split[1]
                            // Only the primary volume is mapped, to the external storage root plus
                            // the relative id, so other volumes leave path null.
                            if ("primary".equals(type, ignoreCase = true)) {
                                path = (Environment.getExternalStorageDirectory().toString() + "/"
                                        + id)
                            }
                        }
                    }
                }
            }
        }
        return path
    }
}

/*
 * Collects categories, assigned contacts and notes into one model and writes it as JSON next to
 * copies of the app's shared preference files in the cache document directory. It then hands that
 * directory to a zip task. The steps run in order inside invoke: the config file and the
 * preference copies must exist before the zip task reads the directory. Progress and completion
 * reach the caller only through the presenter passed to that task.
 */
package app.backup

import com.zenvovo.phoneapp.R
import core.AppContextHolder

import app.callscreen.CacheFiles
import app.contacts.callbacks.ZipTask
import app.util3.PreferenceFiles
import repository.AppRepositories
import backup.model.BackUpModel
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream

class BackupWorker2(
    private val repositories: AppRepositories,
    private val progressCallback: (Int) -> Unit,
    private val completionCallback: (Callback<String>)
) : (() -> Unit) {
    override fun invoke() {
        val backUpModel = BackUpModel()
        backUpModel.categories = repositories.categoriesRepo.getObretiaCategoriesInstantly()
        backUpModel.assignedContacts = repositories.assignedContactsRepo.getAllAssignedContactsInstantly()
        backUpModel.notes = repositories.notesRepo.getAllNotesInstantly()

        val cachePathOthers = CacheFiles.getOtherDir()
        val customFile = File(cachePathOthers)
        // Clears the other cache directory before the new backup files are written.
        val result = CacheFiles.deleteRecursively(customFile)

        val directory = CacheFiles.getDocumentDir()

        val backupFile = File(directory, "jolt.config")
        FileOutputStream(backupFile).use { stream ->
            stream.write(Gson().toJson(backUpModel).toByteArray())
        }

        // Copy preference files
        val dataPath =
            "${repositories.context.applicationInfo.dataDir}/shared_prefs/"

        val from = PreferenceFiles.getPreferenceFileNames(repositories.context).map { "$dataPath$it" }

        // The document directory path is joined here without a separator, so it must already end
        // with one for the copies to land inside it.
        val to = File("${CacheFiles.getDocumentDir()}shared_prefs/").absolutePath
        PreferenceFiles.copyFilesToDirectory(from, to)

        CacheFiles.createDirectories()
        val backupFilePath = "${CacheFiles.getBaseDir()}${AppContextHolder.context?.getString(R.string.base_dir)}"
        val zippedFile = File(backupFilePath, "jolt_backup.zip")

        // Zip the backup directory
        val sourceFileName = CacheFiles.getDocumentDir()
        val destinationZipFile = zippedFile.absolutePath

        val zipTask = ZipTask(
            1,
            sourceFileName,
            destinationZipFile,
            DialpadPresenter(progressCallback, completionCallback, zippedFile)
        )

        runTask(zipTask)
    }
}

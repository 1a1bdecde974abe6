/*
 * Keeps backup settings in the default shared preferences, turns them into a unique periodic
 * WorkManager job, maps status codes to display strings, and builds or unpacks the backup zip.
 * putBackupFrequency, scheduleBackup, rescheduleBackup and reload all end in scheduleBackupWork,
 * which cancels the job and enqueues it again from the stored values. createBackupZip writes
 * repository data as JSON, plus copies of the preference files, into the cache documents folder
 * and zips that folder. unzipFile does the reverse: it extracts an archive into a directory and
 * rejects entries that resolve outside it.
 */
package app.backup

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import backup.model.BackupResult
import app.callscreen.CacheFiles
import app.util3.PreferenceFiles
import backup.model.BackUpModel
import com.google.gson.Gson
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.background.BackupWorker
import com.zenvovo.phoneapp.data.repo.AssignedContactsRepo
import com.zenvovo.phoneapp.data.repo.CategoriesRepo
import com.zenvovo.phoneapp.data.repo.JoltNotesRepo
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import com.zenvovo.phoneapp.utils.utilities.DhunUtil
import export.VcfExporter
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Receives the repositories whose data goes into the backup. The preference wrapper holds the
 * restore file id and the last backup result, while prefs holds the schedule settings.
 */
class BackupHelper(
    private val context: Context,
    util: DhunUtil,
    val preference: JoltPreference,
    private val categoriesRepo: CategoriesRepo,
    private val assignedContactsRepo: AssignedContactsRepo,
    private val notesRepo: JoltNotesRepo,
    vcfExporter: VcfExporter
) {

    /**
     * The application context is used for the default preferences and for the data directory path
     * that createBackupZip reads preference files from.
     */
    private val appContext = context.applicationContext
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext)
    /**
     * sharedBackup and inner both return the same prefs instance, so a write through any of the
     * three names lands in one preferences file.
     */
    val sharedBackup: SharedPreferences get() = prefs
    val inner: SharedPreferences get() = prefs

    /** 0 backs up on Wi-Fi only, 1 on Wi-Fi or mobile data. */
    var wifiCellularInfo: Int
        get() = prefs.getInt("WIFI_CELLULAR_INFO", 1)
        set(value) = prefs.edit().putInt("WIFI_CELLULAR_INFO", value).apply()

    /** The Drive file the restore worker downloads. */
    var restoreFileId: String
        get() = preference.getString("RESTORE_FILE_ID", "") ?: ""
        set(value) = preference.inner.edit().putString("RESTORE_FILE_ID", value).apply()

    /**
     * The frequency is stored before rescheduling because scheduleBackupWork reads it back from
     * prefs. apply() updates the in-memory value at once, so that read already sees the new code.
     */
    fun putBackupFrequency(frequency: Int) {
        prefs.edit().putInt("BACKUP_FREQUENCY", frequency).apply()
        scheduleBackupWork()
    }

    /**
     * scheduleBackup and rescheduleBackup are plain aliases for scheduleBackupWork.
     */
    fun scheduleBackup() = scheduleBackupWork()

    fun rescheduleBackup() = scheduleBackupWork()

    /** Schedules again so a changed network choice reaches the work constraints. */
    fun reload() = scheduleBackupWork()

    /** Frequency 0 is off, 1 manual only, 2 daily, 3 weekly, 4 monthly. */
    fun getFrequencyName(frequency: Int): String = context.getString(
        when (frequency) {
            // Any code other than 0, 1, 3 and 4 falls back to the daily label, including 2 and
            // unknown values.
            0 -> R.string.backup_never
            1 -> R.string.backup_manual
            3 -> R.string.backup_weekly
            4 -> R.string.backup_monthly
            else -> R.string.backup_daily
        }
    )

    /**
     * Only 0 gets the Wi-Fi label. Every other value, including the default 1, reads as Wi-Fi or
     * mobile data.
     */
    fun getNameFor(network: Int): String =
        context.getString(if (network == 0) R.string.backup_over_wifi else R.string.backup_over_wifi_cellular)
    /**
     * Codes 0 to 4 each have their own string. Any other code, negative ones included, gets the
     * generic search-error text.
     */
    fun getBackupStatusMessage(status: Int): String {
        return when (status) {
            0 -> context.getString(R.string.reason_silent)
            1 -> context.getString(R.string.dialog_inbuilt_backup_success)
            2 -> context.getString(R.string.dialog_inbuilt_backup_failed)
            3 -> context.getString(R.string.zero_contacts_found)
            4 -> context.getString(R.string.reason_overwrite_declined)
            else -> context.getString(R.string.backup_contact_search_err_toast)
        }
    }


    /**
     * Code 0 gives the restore message and 1 the restore failure title. Every other code shows the
     * generic error text.
     */
    fun getRestoreMessage(status: Int): String {
        return when (status) {
            0 -> context.getString(R.string.dialog_inbuilt_restore_msg)
            1 -> context.getString(R.string.dialog_inbuilt_restore_fail_title)
            else -> context.getString(R.string.backup_contact_search_err_toast)
        }
    }

    /**
     * Can be called any number of times: it always cancels the named work first and then rebuilds
     * it only from what is stored now.
     */
    fun scheduleBackupWork() {
        val workManager = WorkManager.getInstance(context)
        // An unset frequency counts as 2, so without a stored choice a daily job is scheduled.
        val frequency = prefs.getInt("BACKUP_FREQUENCY", 2)
        val workName = "BACKUP_WORKER_SCHEDULED"

        // Because of this cancel, codes 0 (off) and 1 (manual) leave no periodic job at all. The
        // branch below only enqueues for other codes.
        workManager.cancelUniqueWork(workName)

        if (frequency != 0 && frequency != 1) {
            // Interval and unit form a pair with the switch below: 2 gives 24 hours, 3 gives 7
            // days, 4 gives 30 days, and any other scheduled code also gets 24 hours.
            val interval = when (prefs.getInt("BACKUP_FREQUENCY", 2)) {
                2 -> 24L
                3 -> 7L
                4 -> 30L
                else -> 24L
            }
            val timeUnit = when (prefs.getInt("BACKUP_FREQUENCY", 2)) {
                2 -> TimeUnit.HOURS
                3 -> TimeUnit.DAYS
                4 -> TimeUnit.DAYS
                else -> TimeUnit.HOURS
            }
            // A stored 0 requires an unmetered network. Any other value, including the default 1,
            // accepts any connected network.
            val networkType = if (prefs.getInt("WIFI_CELLULAR_INFO", 1) == 0) NetworkType.UNMETERED else NetworkType.CONNECTED
            val constraints = Constraints.Builder().setRequiredNetworkType(networkType).build()
            // The first run is delayed by one full interval
            val builder = PeriodicWorkRequest.Builder(BackupWorker::class.java, interval, timeUnit)
                .setInitialDelay(interval, timeUnit)
            builder.setConstraints(constraints)
            builder.addTag(workName)
            val work = builder.build()
            // The request is enqueued as unique work under the same name that was cancelled above,
            // so only one scheduled backup chain exists under that name.
            workManager.enqueueUniquePeriodicWork(workName, ExistingPeriodicWorkPolicy.UPDATE, work)
        }
    }


    /**
     * saveBackupResult and getBackupResult share the BACKUP_RESULT key on the preference wrapper,
     * so the getter returns what was last saved here.
     */
    fun saveBackupResult(result: BackupResult?) {
        preference.updateValue("BACKUP_RESULT", result)
    }

    fun getBackupResult(): BackupResult? {
        return preference.getValue<BackupResult>("BACKUP_RESULT")
    }

    /**
     * Writes categories, assigned contacts and notes as jolt.config next to a copy of the settings,
     * zips that folder and returns the zip's path; null when any step fails.
     */
    suspend fun createBackupZip(progress: (Int) -> Unit): String? = withContext(Dispatchers.IO) {
        try {
            // Categories and notes are always copied into mutable lists. Assigned contacts can
            // come back null, and the model then holds null for them.
            val model = BackUpModel(
                categoriesRepo.getObretiaCategoriesInstantly().toMutableList(),
                assignedContactsRepo.getAllAssignedContactsInstantly()?.toMutableList(),
                notesRepo.getAllNotesInstantly().toMutableList()
            )
            // The CacheFiles other directory is wiped and the cache layout is recreated before
            // anything is written. mkdirs below makes sure the documents folder exists in any
            // case.
            CacheFiles.deleteRecursively(File(CacheFiles.getOtherDir()))
            CacheFiles.createDirectories()
            val documents = CacheFiles.getDocumentDir()
            File(documents).mkdirs()
            File(documents, "jolt.config").writeText(Gson().toJson(model))
            // Preference files sit under shared_prefs in the app's data directory. Each name from
            // getPreferenceFileNames is appended to this path, which ends with a slash.
            val dataPath = "${appContext.applicationInfo.dataDir}/shared_prefs/"
            // The destination is built by plain string concatenation, so getDocumentDir must
            // return a path that ends in a separator for the copies to land inside the documents
            // folder.
            PreferenceFiles.copyFilesToDirectory(
                PreferenceFiles.getPreferenceFileNames(appContext).map { "$dataPath$it" },
                File("${documents}shared_prefs/").absolutePath
            )
            // The archive always has the same name in the base cache directory. FileOutputStream
            // truncates it, so each backup replaces the previous zip.
            val zip = File(CacheFiles.getBaseDir(), "jolt_backup.zip")
            // The file list is collected before zipping so that its size is known for the progress
            // percentages.
            val files = File(documents).walkTopDown().filter { it.isFile }.toList()
            ZipOutputStream(FileOutputStream(zip)).use { out ->
                files.forEachIndexed { index, file ->
                    out.putNextEntry(ZipEntry(file.relativeTo(File(documents)).path))
                    file.inputStream().use { it.copyTo(out) }
                    out.closeEntry()
                    // Progress is reported in whole percent after each file: with 4 files it
                    // reports 25, 50, 75 and then 100. With no files the loop never runs, so there
                    // is no division by zero and no progress call.
                    progress((index + 1) * 100 / files.size)
                }
            }
            // use has closed the stream by this point, so the archive is complete when the caller
            // receives the path.
            zip.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        /**
         * Extraction runs synchronously inside suspendCancellableCoroutine on the caller's
         * dispatcher. It resumes with true on success and false on any exception, including the
         * SecurityException thrown for an escaping entry. Files written before a failure stay on
         * disk.
         */
        suspend fun unzipFile(zipFilePath: String, destinationDir: String): Boolean =
            suspendCancellableCoroutine { continuation ->
                try {
                    val zipFile = File(zipFilePath)
                    val destDirectory = File(destinationDir)

                    // Create the destination directory if it doesn't exist
                    destDirectory.mkdirs()

                    // Each entry is copied in chunks of at most 1024 bytes.
                    val buffer = ByteArray(1024)
                    val zis = ZipInputStream(zipFile.inputStream())
                    var zipEntry: ZipEntry? = zis.nextEntry
                    // Canonical paths resolve .. segments and symlinks, so the check below sees
                    // where an entry really lands. For example, with destination /data/x, the
                    // entry ../y resolves to /data/y and is rejected.
                    val destPath = destDirectory.canonicalPath

                    while (zipEntry != null) {
                        val newFile = File(destDirectory, zipEntry.name)

                        // Refuse entries that would be written outside the destination directory
                        val newPath = newFile.canonicalPath
                        // Appending the separator stops a sibling such as /data/xy from passing as
                        // inside /data/x. The equality test lets an entry that names the
                        // destination itself through.
                        if (newPath != destPath && !newPath.startsWith(destPath + File.separator)) {
                            throw SecurityException("Zip entry outside of destination: ${zipEntry.name}")
                        }

                        // A directory entry only creates folders. A file entry also creates its
                        // parents, because an archive need not list its directories.
                        if (zipEntry.isDirectory) {
                            newFile.mkdirs()
                        } else {
                            // Create parent directories if needed
                            newFile.parentFile?.mkdirs()

                            // Write the extracted file
                            FileOutputStream(newFile).use { fos ->
                                var len: Int
                                // read returns -1 at the end of the current entry, not at the end
                                // of the archive, so this loop ends once per entry.
                                while (zis.read(buffer).also { len = it } > 0) {
                                    fos.write(buffer, 0, len)
                                }
                            }
                        }

                        // nextEntry also closes the current entry and returns null after the last
                        // one, which ends the outer loop.
                        zipEntry = zis.nextEntry
                    }

                    // Close the ZipInputStream
                    zis.closeEntry()
                    zis.close()

                    // Return true indicating success
                    continuation.resume(true)
                } catch (e: Exception) {
                    // Return false indicating failure
                    continuation.resume(false)
                }
            }

    }
}

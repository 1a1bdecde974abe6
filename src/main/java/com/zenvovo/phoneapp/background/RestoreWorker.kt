/*
 * Runs as a background coroutine worker that, for pro users who are signed in, downloads the
 * backup archive whose id backupHelper holds, unzips it into the document cache dir, parses
 * jolt.config into a backup model and restores it. restoreBackupData first rewrites stored file
 * paths against the app's files dir and re-links contact ids by phone number, then hands the model
 * to the repositories, copies the backed-up preference files and fixes the call screen config.
 * Progress and a "WorkResult" state are published as work progress data. A download notification
 * shows while the restore runs, and clearTempFiles removes it on each finishing path after it is
 * shown.
 */
package com.zenvovo.phoneapp.background

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.backup.BackupHelper
import app.backup.GoogleDriveHelper
import backup.model.BackUpModel as BackupFile
import app.callscreen.CacheFiles
import app.callscreen.CallScreenSettingsHolder.CallScreenSettings
import app.callscreen.NotificationHelper
import com.google.gson.Gson
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.repo.AssignedContactsRepo
import com.zenvovo.phoneapp.data.repo.CategoriesRepo
import com.zenvovo.phoneapp.data.repo.JoltNotesRepo
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import utils.AnalyticsEvent
import utils.ViewUtils
import app.contacts.callbacks.ContactsHelper
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util3.PreferenceFiles
import utils.CollectionUtils

/**
 * Hilt supplies the helpers and repositories, while context and params come through assisted
 * injection from the work factory.
 */
@HiltWorker
class RestoreWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted params: WorkerParameters,
    val notificationUtil: NotificationHelper,
    val googleDriveHelper: GoogleDriveHelper,
    val backupHelper: BackupHelper,
    val gson: Gson,
    settings: JoltPreference,
    val contactsHelper: ContactsHelper,
    val categoriesRepo: CategoriesRepo,
    val assignedContactsRepo: AssignedContactsRepo,
    val notesRepo: JoltNotesRepo
) :
    CoroutineWorker(context, params) {

    /**
     * Set only by showDownloadNotification, so reading it before that call throws.
     */
    lateinit var notificationBuilder: NotificationCompat.Builder

    /**
     * The whole body runs on the IO dispatcher, and any exception, including one from
     * restoreBackupData, ends in WR_ERROR and a failure result.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            // When the user is not pro or not signed in, the worker returns success without
            // reporting progress or showing a notification.
            if (ViewUtils.isPro && googleDriveHelper.isSignedIn()) {
                reportProgress(0, "WR_RUNNING")
                showDownloadNotification()
                ViewUtils.track(AnalyticsEvent("RESTORE_STARTED"))
                val fileIdToRestore = backupHelper.restoreFileId
                // An empty stored id is treated as nothing to restore, so the run is tracked as
                // completed and succeeds.
                if (fileIdToRestore.isEmpty()) {
                    ViewUtils.track(AnalyticsEvent("RESTORE_COMPLETED"))
                    clearTempFiles()
                    return@withContext Result.success()
                }
                val extractionDir = CacheFiles.getDocumentDir()
                var backupData: BackupFile? = null
                // Download progress is reported from a child coroutine of this scope
                val file = googleDriveHelper.downloadFile(fileIdToRestore) { progress ->
                    launch {
                        // Each update is a child of the withContext scope, so withContext waits
                        // for pending updates before it returns.
                        reportProgress(progress, "WR_RUNNING")
                    }
                }
                ViewUtils.log("Downloaded file at > $file")
                // A null download short-circuits past the unzip and takes the error branch.
                val dataRetrieved =
                    file != null && BackupHelper.unzipFile(file.absolutePath, extractionDir)
                if (dataRetrieved) {
                    val jsonFile = File(extractionDir, "jolt.config")
                    val json = CollectionUtils.readFile(jsonFile)
                    // A missing or empty config restores nothing, yet the run still reports
                    // WR_SUCCESS.
                    if (!json.isNullOrEmpty()) {
                        backupData = gson.fromJson(
                            json,
                            BackupFile::class.java
                        )!!
                        restoreBackupData(backupData)
                    }
                } else {
                    reportProgress(100, "WR_ERROR")
                    ViewUtils.track(AnalyticsEvent("RESTORE_COMPLETED_WE"))
                    clearTempFiles()
                    return@withContext Result.failure()
                }
                reportProgress(100, "WR_SUCCESS")
                ViewUtils.track(AnalyticsEvent("RESTORE_COMPLETED"))
                clearTempFiles()
                return@withContext Result.success()
            } else {
                return@withContext Result.success()
            }
        } catch (e: Exception) {
            reportProgress(100, "WR_ERROR")
            clearTempFiles()
            return@withContext Result.failure()
        }
    }

    /**
     * Mutates the model in place before storing it, so the repositories receive the rewritten
     * paths and ids.
     */
    suspend fun restoreBackupData(backupData: BackupFile) {
        val fileRootDir =

            ViewUtils.application?.let { it.filesDir.absolutePath } ?: ""
        // category_images is a comma list, and each entry is trimmed and kept if it is a full
        // path, otherwise resolved against the files dir. For example, " a.png,/x/b.png" becomes
        // the resolved a.png, then ",/x/b.png".
        backupData.categories?.forEach { c ->
            c.category_images = c.category_images.split(",").map {
                var sg = it.trim()
                sg = if (ViewUtils.isFullPath(sg)) {
                    sg
                } else {
                    CollectionUtils.resolvePath(sg, fileRootDir)
                }
                sg
            }.joinToString(",")
        }
        backupData.assignedContacts?.forEach { ac ->
            try {
                // Lookup uses the first stored number. An empty list makes first() throw, which is
                // caught, and the old id is kept on a throw or when no contact is found.
                ac.contact_id =
                    contactsHelper.findContact(ac.contactNumbers().first())?.id?.toString() ?: ac.contact_id
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (ac.mediaPath.isNotEmpty())
                ac.mediaPath = CollectionUtils.resolvePath(ac.mediaPath, fileRootDir)
            // For RINGING_TYPE_SYSTEM the ringing path is blanked, while any other type has a
            // non-empty path resolved against the files dir.
            when (ac.ringingType) {
                "RINGING_TYPE_SYSTEM" -> {
                    ac.ringingMediaPath = ""
                }

                else -> {
                    if (ac.ringingMediaPath.isNotEmpty())
                        ac.ringingMediaPath =
                            CollectionUtils.resolvePath(ac.ringingMediaPath, fileRootDir)
                }
            }
        }
        backupData.notes?.forEach { note ->
            note.calls.forEach { call ->
                try {
                    call.contactId =
                        contactsHelper.findContact(call.number)?.id ?: call.contactId
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        backupData.categories?.let { categoriesRepo.restoreAddCategories(it) }
        backupData.notes?.let { notesRepo.restoreAddNotes(it) }
        backupData.assignedContacts?.let {
            assignedContactsRepo.restoreAddAssignedContacts(it)
        }
        // Paths of the extracted preference files under the document dir's shared_prefs folder,
        // copied into the app's own shared_prefs dir.
        val shared_prefs =
            PreferenceFiles.getPreferenceFileNames(context).map { CacheFiles.getDocumentDir() + "shared_prefs/" + it }

        PreferenceFiles.copyFilesToDirectory(
            shared_prefs,
            File("${context.applicationInfo.dataDir}/shared_prefs/").absolutePath
        )

        // Applies the same media and ringing path rules used for assigned contacts to the call
        // screen config, then saves it.
        val lightDark = CallScreenSettings.loadCallConfig()

        if (lightDark.mediaPath.isNotEmpty())
            lightDark.mediaPath = CollectionUtils.resolvePath(lightDark.mediaPath, fileRootDir)
        when (lightDark.ringingType) {
            "RINGING_TYPE_SYSTEM" -> {
                lightDark.ringingMediaPath = ""
            }

            else -> {
                if (lightDark.ringingMediaPath.isNotEmpty())
                    lightDark.ringingMediaPath =
                        CollectionUtils.resolvePath(lightDark.ringingMediaPath, fileRootDir)
            }

        }
        CallScreenSettings.saveCallConfig(lightDark, true)


    }

    /**
     * Shows an indeterminate progress notification that alerts once. Its id 986368 matches the
     * cancel in clearTempFiles.
     */
    @SuppressLint("RestrictedApi")
    private fun showDownloadNotification() {
        val channelName = context.getString(R.string.backup_download_channel_name)
        val channel =
            notificationUtil.createChannelId(channelName, false)
        notificationBuilder = NotificationCompat.Builder(applicationContext, channel)
        notificationBuilder.setContentTitle(context.getString(R.string.restore_title))
        notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download)
        notificationBuilder.setColor(ContextCompat.getColor(context, R.color.brand_primary))
        notificationBuilder.setChannelId(channel)
        notificationBuilder.setOnlyAlertOnce(true)
        notificationBuilder.setProgress(100, 0, true)
        val notificationManager = ViewUtils.notificationManager(context)
        notificationManager.notify(986368, notificationBuilder.build())
    }

    /**
     * Cancels the restore notification and recursively deletes CacheFiles' other dir.
     */
    private fun clearTempFiles() {
        val notificationManager = ViewUtils.notificationManager(context)
        notificationManager.cancel(986368)
        CacheFiles.deleteRecursively(File(CacheFiles.getOtherDir()))
    }

    /**
     * Observers read the "Progress" and "WorkResult" keys. The worker passes 0, download callback
     * values, or 100 with a final state.
     */
    suspend fun reportProgress(progress: Int, result: String) {
        val data = workDataOf("Progress" to progress, "WorkResult" to result)
        setProgress(data)
    }

}

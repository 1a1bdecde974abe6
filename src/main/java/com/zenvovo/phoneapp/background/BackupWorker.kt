/*
 * Runs a WorkManager backup job for users who have a stored purchase flag and are signed in to
 * Google Drive: it zips the backup, uploads it and records the outcome. Progress goes out two ways
 * at once: as WorkManager progress data for observers, and as an ongoing notification.
 * showStartNotification creates that notification's builder and updateNotificationProgress reuses
 * it, so the notification must be shown before any progress callback fires. Each failure path that
 * returns saves a BackupResult through BackupHelper, and each ending path cancels the
 * notification. Exceptions are caught and end in failure.
 */
package com.zenvovo.phoneapp.background

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.backup.BackupHelper
import app.backup.GoogleDriveHelper
import com.zenvovo.phoneapp.R
import core.AppContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import backup.model.BackupResult
import app.callscreen.NotificationHelper
import utils.AnalyticsEvent
import utils.logEvent
import utils.logInfo
import utils.notificationManager
import utils.sharedPrefs

class BackupWorker(
    context: Context,
    params: WorkerParameters,
    private val notificationUtil: NotificationHelper,
    private val googleDriveHelper: GoogleDriveHelper,
    private val backupHelper: BackupHelper
) : CoroutineWorker(context, params) {

    val appContext = context
    /**
     * Null until showStartNotification runs, and shared with updateNotificationProgress.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null

    /**
     * Runs on the IO dispatcher. Progress coroutines launched inside belong to this withContext
     * scope, so it does not return until they finish.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            // Backups only run for purchased users signed in to Google Drive
            val isPremium = (AppContextHolder.application?.let {
                // Any non-empty stored value counts as purchased. A missing application makes the
                // check false.
                it.sharedPrefs().getString("is_user_purchased", "")
            } ?: "").isNotEmpty()

            // Ineligible users are not treated as an error: the job reports success, so
            // WorkManager does not retry it.
            if (!isPremium || !googleDriveHelper.isSignedIn()) {
                return@withContext Result.success()
            }

            // Publishes 0 with the default message before the zip step starts.
            reportStepProgress(0)
            showStartNotification()
            logEvent(AnalyticsEvent("BACKUP_STARTED"))

            val zipPath = backupHelper.createBackupZip { progress ->
                updateNotificationProgress(progress, appContext.getString(2132083413))
                // The callback cannot suspend, so setProgress runs in a child coroutine of this
                // scope.
                launch {
                    reportStepProgress(progress, appContext.getString(2132083413))
                }
            }

            // A null or empty path means zipping produced nothing, so a failed status is saved
            // before returning failure.
            if (zipPath.isNullOrEmpty()) {
                markBackupCompleted()
                return@withContext Result.failure()
            }

            val uploaded = googleDriveHelper.createDriveFile(zipPath) { progress ->
                updateNotificationProgress(progress, appContext.getString(2132084665))
                launch {
                    reportStepProgress(progress, appContext.getString(2132084665))
                }
            }
            reportStepProgress(100)

            // The upload's lastBackupStatus decides the outcome. On success the whole upload
            // result replaces the stored one.
            return@withContext if (uploaded.lastBackupStatus) {
                logEvent(AnalyticsEvent("BACKUP_COMPLETED"))
                backupHelper.saveBackupResult(uploaded)
                appContext.notificationManager().cancel(98635)
                Result.success()
            } else {
                handleUploadError(uploaded)
                Result.failure()
            }

        } catch (t: Exception) {
            t.printStackTrace()
            reportStepProgress(100)
        }

        // Reached only after an exception, since every other path returns earlier. 98635 is the
        // same value as BACKUP_NOTIFICATION_ID.
        appContext.notificationManager().cancel(98635)
        Result.failure()
    }

    // Helpers

    suspend fun reportStepProgress(
        progress: Int,
        message: String = appContext.getString(R.string.backupping)
    ) {
        setProgress(
            workDataOf(
                "Progress" to progress,
                "MESSAGE" to message
            )
        )
    }

    /**
     * Does nothing until showStartNotification has set the builder. Reusing that builder, which
     * has setOnlyAlertOnce, keeps the updates silent.
     */
    fun updateNotificationProgress(progress: Int, text: String) {
        val builder = notificationBuilder ?: return
        builder.setContentText(text)
        builder.setProgress(100, progress, false)
        appContext.notificationManager().notify(BACKUP_NOTIFICATION_ID, builder.build())
    }

    private fun showStartNotification() {
        val channelName = appContext.getString(R.string.notify_backup_channel_name)
        val channelId = notificationUtil.createChannelId(channelName, false)

        val builder = NotificationCompat.Builder(applicationContext, channelId)
            .setContentTitle(appContext.getString(R.string.app_with_version))
            .setSmallIcon(android.R.drawable.stat_sys_upload)
            .setColor(ContextCompat.getColor(appContext, R.color.colorPrimary))
            .setChannelId(channelId)
            .setOnlyAlertOnce(true)
            .setProgress(100, 0, true)

        notificationBuilder = builder
        appContext.notificationManager().notify(BACKUP_NOTIFICATION_ID, builder.build())
    }

    private fun handleUploadError(uploadError: BackupResult) {
        logEvent(AnalyticsEvent("BACKUP_COMPLETED_WE"))
        logInfo("BackupWorker uploadError > ${uploadError.lastBackupMessage}")

        // Keeps the stored result's other fields and overwrites only status and message, unlike
        // the success path, which saves the upload result whole.
        val previous = backupHelper.getBackupResult() ?: BackupResult()
        previous.lastBackupStatus = uploadError.lastBackupStatus
        previous.lastBackupMessage = uploadError.lastBackupMessage
        backupHelper.saveBackupResult(previous)
        appContext.notificationManager().cancel(98635)
    }

    /**
     * Used when no zip was produced: records status false with a fixed unsuccessful message,
     * keeping the other stored fields.
     */
    private fun markBackupCompleted() {
        logEvent(AnalyticsEvent("BACKUP_COMPLETED_WE"))
        val previous = backupHelper.getBackupResult() ?: BackupResult()
        previous.lastBackupStatus = false
        previous.lastBackupMessage = appContext.getString(R.string.backup_operation_unsuccessful)
        backupHelper.saveBackupResult(previous)
        appContext.notificationManager().cancel(98635)
    }

    companion object {
        const val BACKUP_NOTIFICATION_ID = 98635
    }
}

/*
 * Runs as a background worker that downloads each queued DownloadFile in order and shows an
 * ongoing notification with a progress bar. doWork builds notiBuilder and posts it, then hands the
 * queue from DownloadRepo to downloadFiles, which updates that same notification per file. Each
 * file is removed from the queue once it is handled. After a full pass it deletes the paths from
 * DhunUtil.getClearFilePathList, clears the queue and cancels the notification. Every exit from
 * downloadFiles returns Result.success(), so WorkManager treats the run as finished even when a
 * download failed.
 */
package com.zenvovo.phoneapp.background

import com.downloader.PRDownloader
import com.downloader.Priority
import com.downloader.internal.DownloadTask
import com.downloader.utils.Utils

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.bumptech.glide.Glide
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.repo.DownloadRepo
import com.zenvovo.phoneapp.utils.utilities.DhunUtil
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.download.DownloadFile
import app.photo.DownloadHelper
import app.backup.PhotoDetailsStore
import storage.saveValue
import app.callscreen.NotificationHelper
import app.lifecycle2.AppCallbacks
import extensions.clearNotification
import utils.hasText
import utils.log
import utils.normalize
import utils.notificationManager
import utils.preferences

@HiltWorker
class DownloadWork @AssistedInject constructor(@Assisted val context: Context,
                   @Assisted params : WorkerParameters,
                   val photoRepo:DownloadHelper,
                   val downloadRepo: DownloadRepo,
                   val notificationUtil: NotificationHelper,
                   val unsplashDetails: PhotoDetailsStore):
    CoroutineWorker(context, params){

    /**
     * One fixed id is used for every notify and cancel, so each progress update replaces the same
     * notification.
     */
    val notificationId = 981
    /**
     * Set in doWork before downloadFiles runs; downloadFiles checks isInitialized, so calling it
     * on its own skips the progress updates instead of throwing.
     */
    lateinit var notiBuilder: NotificationCompat.Builder

    init {
        Glide.with(context)
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.Default){
        val channelName = context.getString(R.string.notification_background_downloads)
        val channelId = notificationUtil.createChannelId(channelName, true)
        // setOnlyAlertOnce keeps the repeated notify calls for progress from alerting again, and
        // the progress starts indeterminate until the first file begins.
        notiBuilder = NotificationCompat.Builder(applicationContext, channelId).apply {
            setContentTitle(context.getString(R.string.downloading_file))
            setSmallIcon(android.R.drawable.stat_sys_download)
            setColor(ContextCompat.getColor(context, R.color.purple))
            setChannelId(channelId) //Channel id to create the notification
            setOnlyAlertOnce(true)
            setProgress(100,0,true)
        }

        context.notificationManager().notify(notificationId,notiBuilder.build())

        // A null queue ends the run at once with success.
        val files = downloadRepo.getAllFilesAddedForDownloading() ?: return@withContext Result.success()
        downloadFiles(files) ?: Result.success()
    }

    suspend fun downloadFiles(files: List<DownloadFile>): Result? {
        try {
            for ((index, file) in files.withIndex()) {
                val downFile = File(file.path)
                // Progress counts files, not bytes: with 4 files, index 2 shows 2 of 4 just before
                // the third file starts.
                val progressMax = files.size

                if (::notiBuilder.isInitialized) {
                    notiBuilder.setProgress(progressMax, index, false)

                    context.notificationManager().notify(notificationId, notiBuilder.build())
                }
                // Strip known server hosts so only the relative path remains
                val _url = file.url.replace("https://api.media-one.example", "")
                    .replace("https://files.studio-two.example", "")
                    .replace("https://files.media-one.example", "")
                // The rewritten url is stored back on the DownloadFile and used both as the
                // download address and as the key for removing its queue entry.
                file.url = _url.normalize()

                // A file already on disk is dropped from the queue without downloading or
                // reporting it.
                if (downFile.exists()) {
                    downloadRepo.removeFromDownloadFile(file.url)
                    continue
                }
                val dirPath = downFile.parent
                val fileName = downFile.name

                val downloadInfo = PRDownloader.download(file.url, dirPath, fileName).apply {
                    setPriority(Priority.MEDIUM)
                }.build()
                // The id is computed from the url, directory and file name.
                downloadInfo.setDownloadId(Utils.getUniqueId(downloadInfo.url, downloadInfo.dirPath, downloadInfo.fileName))

                // run() hands back the finished status, so files download strictly one after
                // another.
                val status = DownloadTask.create(downloadInfo).run()
                if (status.isSuccessful) { reportDownload(file.url);downloadRepo.removeFromDownloadFile(file.url) }
                else{
                    // A 404 only drops that file and moves on; any other error stops the batch,
                    // leaving the remaining entries queued and skipping the cleanup below.
                    if(status.error.responseCode == 404){
                        "File doesn't exists on server ${file.url}".log()
                        downloadRepo.removeFromDownloadFile(file.url)
                        continue
                    }
                    notificationId.clearNotification(context)
                    context.notificationManager().cancel(notificationId)
                    return Result.success()
                }
            }
            // Reached only after the loop finishes; its own try keeps a failed delete from
            // stopping clearDownloadFiles.
            try{
                DhunUtil.getClearFilePathList().forEach { file ->
                    File(file).delete()
                }
                AppCallbacks.appContext?.preferences()?.saveValue("clear_file_path","")
            }catch (ex:Exception){
                // do nothing
            }
            downloadRepo.clearDownloadFiles()
            notificationId.clearNotification(context)
            context.notificationManager().cancel(notificationId)
            return Result.success()
        }catch (ex:Throwable){ ex.printStackTrace()
            notificationId.clearNotification(context)
            context.notificationManager().cancel(notificationId)
            return Result.success()
        }
    }

    /**
     * Looks up the stored photo details by the normalized url and, when they hold a non-empty
     * download_location, sends it to reportUse; a blank url returns at once.
     */
    suspend fun reportDownload(_url:String?){
        if(!_url.orEmpty().normalize().hasText()) return
        val wp = unsplashDetails.getPhotoDetails(_url.orEmpty().normalize())
        val links = wp?.links
        val url = links?.download_location
        if(url?.isNotEmpty() == true){
            ("Reporting Download at : $url").log()
            photoRepo.api.reportUse(url)
        }
    }

}

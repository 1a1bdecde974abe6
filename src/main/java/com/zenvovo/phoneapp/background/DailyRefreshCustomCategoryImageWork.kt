/*
 * Refreshes the media behind the call-screen categories in use: the default category and every
 * category assigned to a contact with type "CB_CATEGORY". User-owned random categories get a new
 * list of Pexels video links or Unsplash photo keys, which is written back through CategoriesRepo.
 * Other categories with at least 30 stored entries have 30 random entries queued in DownloadRepo,
 * and DownloadWork is enqueued to fetch them. Each category's cache files are cleared before its
 * new content is recorded. A progress notification is posted at the start of doWork and cancelled
 * on every exit path, using the shared notificationId.
 */
package com.zenvovo.phoneapp.background

import pexels.video.PexelVideoResponse
import pexels.video.Video
import core.ErrorReporter
import app.photo.DownloadHelper
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.zenvovo.phoneapp.R
import app.download.DownloadFile
import app.pexels.PexelVideoRepo
import app.callscreen.NotificationHelper
import app.callscreen.CallScreenSettingsHolder
import app.callscreen.ReminderSchedulerHolder as WorkScheduler
import app.callscreen.CacheFiles.clearCategory as deleteVideoFromCache
import app.callscreen.CacheFiles.fileNameFromUrl
import app.callscreen.CacheFiles.categoryDir as getCategoryDirectory
import com.zenvovo.phoneapp.data.model.Categories
import com.zenvovo.phoneapp.data.repo.AssignedContactsRepo
import com.zenvovo.phoneapp.data.repo.CategoriesRepo
import com.zenvovo.phoneapp.data.repo.DownloadRepo
import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.AnalyticsEvent
import utils.photoKey as getFileName
import utils.logDebug
import utils.logEvent
import utils.notificationManager
import utils.ViewUtils.sanitize as toDownloadUrl
import java.io.File

/**
 * Built by Hilt through assisted injection: WorkManager supplies context and params, and the
 * dependency graph provides the repositories and NotificationHelper.
 */
@HiltWorker
class DailyRefreshCustomCategoryImageWork @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted params: WorkerParameters,
    private val repo: CategoriesRepo,
    private val downloadRepo: DownloadRepo,
    private val assignedContactsRepo: AssignedContactsRepo,
    private val notificationUtil: NotificationHelper,
    private val pexelVideoRepo: PexelVideoRepo
) : CoroutineWorker(context, params) {
    /**
     * The same id is used by notify in showDownloadNotification and by the cancel calls in doWork,
     * so the values must match for the notification to be removed.
     */
    val notificationId = 742156
    /**
     * Assigned only in showDownloadNotification; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var notiBuilder: NotificationCompat.Builder

    /**
     * Keys each photo by photoKey into an insertion-ordered map and a parallel list. Duplicate
     * keys collapse in the map but stay in the list. The joined list replaces category_images, and
     * the map goes to updateCtuneCategory with the category.
     */
    private suspend fun updateCategoryImages(
        from_unsplash_list_upload: List<UnsplashPhoto>,
        category: Categories
    ) {
        val collected_categories_map = LinkedHashMap<String, UnsplashPhoto>()
        val collected_categories = mutableListOf<String>()
        from_unsplash_list_upload.forEach { photo ->
            collected_categories_map[photo.getFileName()] = photo
            collected_categories.add(photo.getFileName())
        }
        // joinToString defaults to ", " as separator, e.g. keys a and b become "a, b"; the
        // download path in doWork trims each split entry for this reason.
        val category_images = collected_categories.joinToString()
        category.category_images = category_images
        repo.updateCtuneCategory(category, collected_categories_map)
    }

    /**
     * Logs the analytics event, then keeps the link of each video's picked file in input order.
     * Videos with no picked file or a null link are dropped.
     */
    private suspend fun updateCategoryVideos(videos: List<Video>, category: Categories) {
        logEvent(AnalyticsEvent("VID_CAT_REFRESHED"))
        val categories_video_list = mutableListOf<String>()
        videos.forEach {
            val videoFile = it.pickVideoFile()
            if (videoFile != null) {
                val link = videoFile.link
                if (link != null) {
                    categories_video_list.add(link)
                }
            }
        }
        if (categories_video_list.size >= 0) {
            // If no links were collected, the joined string is empty and category_images is
            // cleared.
            val behaviorVideoLink = categories_video_list.joinToString()
            category.category_images = behaviorVideoLink
            repo.updateCtuneCategory(category)
        }
    }

    /**
     * Creates or reuses a channel through NotificationHelper and posts an indeterminate progress
     * notification. Indeterminate mode means the 100 and 0 values are not shown as a bar;
     * setOnlyAlertOnce stops later updates with this id from sounding again.
     */
    private fun showDownloadNotification() {
        val channelId = notificationUtil.createChannelId("Image Refresh Notification", true)
        notiBuilder = NotificationCompat.Builder(applicationContext, channelId)
        notiBuilder.setContentTitle(context.getString(R.string.custom_categories_refresher_alert_title))
        notiBuilder.setSmallIcon(android.R.drawable.stat_sys_download)
        notiBuilder.setColor(ContextCompat.getColor(context, R.color.brand))
        notiBuilder.setChannelId(channelId)
        notiBuilder.setOnlyAlertOnce(true)
        notiBuilder.setProgress(100, 0, true)
        context.notificationManager()
            .notify(notificationId, notiBuilder.build())
    }

    /**
     * All network, database and file work runs on the IO dispatcher. The outer catch handles any
     * Throwable that escapes the per-category steps.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {

            showDownloadNotification()
            // Cleared to false when a fetch returns no usable response.
            var workStatus = true
            val categories_list = mutableListOf<String>()

            // add the default call screen category
            val default_ctune_cat = CallScreenSettingsHolder.settings.getDefaultCategory()
            // Added first, so the default category is processed before contact-assigned ones.
            if (!default_ctune_cat.isNullOrEmpty()) {
                categories_list.add(default_ctune_cat)
            }

            // Add user assigned categories to call screen
            val userAssignedContacts = assignedContactsRepo.getAllAssignedContactsNow()
            userAssignedContacts?.let { contacts_list ->
                val old_categories = (contacts_list.filter { it.type == "CB_CATEGORY" }).map {
                    it.categoryName
                }
                old_categories.forEach { cat_name ->
                    if (cat_name.isNotEmpty() && !categories_list.contains(cat_name)) {
                        categories_list.add(cat_name)
                    }
                }
            }

            for (category_to_use in categories_list) {

                if (category_to_use.isNullOrEmpty()) continue
                var related_category: Categories? = null
                // Names with no matching category in the database are skipped.
                val categoryFromDb = repo.getObretiaCategorieByName(category_to_use)
                if (categoryFromDb != null) {
                    related_category = categoryFromDb
                } else {
                    continue
                }
                // User-owned categories are handled only here and never reach the download path.
                // Of these, only the "category_random" type is refreshed.
                if (related_category.category_owner == "category_owner_user") {
                    if (related_category.category_type == "category_random") {
                        if (related_category.doesContainsVideo()) {
                            try {
                                var pageCount = 1
                                // This first request with page 1 serves only to read the total
                                // result count; its videos are not used.
                                val randomApiResponse = pexelVideoRepo.getRandomVideos(
                                    pageCount,
                                    related_category.category_name
                                )

                                if (randomApiResponse != null && randomApiResponse.isSuccessful) {

                                    val pexelRandomVideoResponse: PexelVideoResponse? =
                                        randomApiResponse.body()

                                    // A missing body falls back to 1, so the random-page request
                                    // still runs.
                                    val totalResults = pexelRandomVideoResponse?.getTotalResults() ?: 1
                                    if (totalResults >= 1) {
                                        // Example: 57 total results gives 57 / 10 = 5, so the page
                                        // is drawn from 0..5. With fewer than 10 results the range
                                        // is 0..0.
                                        val maxPageToRequest = totalResults / 10

                                        // request a random page of results
                                        val randomPage = (0..maxPageToRequest).random()
                                        pageCount = randomPage

                                        val apiResponse = pexelVideoRepo.getRandomVideos(
                                            pageCount,
                                            related_category.category_name
                                        )

                                        if (apiResponse != null && apiResponse.isSuccessful) {
                                            val collectionResponse: PexelVideoResponse? = apiResponse.body()

                                            if (collectionResponse != null) {
                                                if (collectionResponse.getVideos().isEmpty()) {
                                                    workStatus = false
                                                } else {
                                                    logDebug("List of random videos : ${collectionResponse.getVideos()}")
                                                    // The cache is cleared only once a non-empty video
                                                    // list is in hand, so a failed fetch keeps the old
                                                    // cached files.
                                                    deleteVideoFromCache(related_category.category_name)
                                                    val update_with_videos_list =
                                                        collectionResponse.getVideos().toMutableList()
                                                    // Shuffling before take(10) stores at most 10
                                                    // videos, in random order.
                                                    update_with_videos_list.shuffle()
                                                    updateCategoryVideos(
                                                        update_with_videos_list.take(10),
                                                        related_category
                                                    )
                                                }
                                            } else {
                                                workStatus = false
                                            }
                                        } else {
                                            workStatus = false
                                        }
                                    }

                                } else {
                                    workStatus = false
                                }
                            } catch (exception: Exception) {
                                // A failure in one category's video fetch is reported and the loop
                                // moves on. Errors thrown by the reporter itself are swallowed.
                                workStatus = true
                                try {
                                    ErrorReporter.getInstance().recordException(exception)
                                } catch (e: Exception) {
                                }
                            }

                        } else {
                            // User-owned random categories without video get a fresh set of random
                            // photos named after the category.
                            val photosResponse = DownloadHelper().fetchRandomPhotos(related_category.category_name)
                            if (photosResponse == null) {
                                workStatus = false
                            } else if (photosResponse.isSuccessful) {
                                val photos = photosResponse.body()
                                // A successful response with a null body leaves the category and
                                // its cache untouched, and workStatus is not changed.
                                if (photos != null) {
                                    deleteVideoFromCache(related_category.category_name)
                                    updateCategoryImages(photos, related_category)
                                }
                            } else {
                                workStatus = false
                            }
                        }

                    }
                    continue
                }

                val related_category_images = related_category.category_images

                // Entries written by joinToString carry a leading space after each comma; each one
                // is trimmed before use.
                val category_images = related_category_images.split(",")
                // Categories with fewer than 30 entries are skipped. Example: with 45 entries, the
                // list is shuffled and the first 30 are queued.
                if (category_images.size < 30) continue

                val download_files_list = mutableListOf<DownloadFile>()
                val total_images_list = category_images.toMutableList()
                total_images_list.shuffle()
                for (image in total_images_list.subList(0, 30)) {
                    // Each target file goes into the category's cache directory, named from the
                    // sanitized URL.
                    val imageUrl = toDownloadUrl(image.trim())
                    val file = File(
                        getCategoryDirectory(related_category.category_name),
                        fileNameFromUrl(imageUrl.trim())
                    )
                    download_files_list.add(DownloadFile(imageUrl.trim(), file.absolutePath))
                }
                if (download_files_list.isNotEmpty()) {
                    // Files are recorded before the cache is cleared and DownloadWork is enqueued
                    // under the name "download_work", so the worker finds the new entries.
                    // Enqueueing happens once per qualifying category.
                    downloadRepo.addDownloadFiles(download_files_list)
                    deleteVideoFromCache(related_category.category_name)
                    WorkScheduler.enqueueWork(DownloadWork::class.java, "download_work")
                }
            }

            // Removes the progress notification once all categories have been processed.
            context.notificationManager().cancel(notificationId)
            context.notificationManager().cancel(notificationId)
            // Both branches return success, so WorkManager records the run as successful whatever
            // workStatus holds.
            if (workStatus) {
                return@withContext Result.success()
            } else {
                return@withContext Result.success()
            }

        } catch (exception: Throwable) {
            // Any Throwable escaping the loop still removes the notification and reports success,
            // so WorkManager does not retry this run.
            context.notificationManager().cancel(notificationId)
            context.notificationManager().cancel(notificationId)
            exception.printStackTrace()
            return@withContext Result.success()
        }
    }
}

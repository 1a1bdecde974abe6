package com.zenvovo.phoneapp.data.repo

import androidx.lifecycle.LiveData
import app.backup.PhotoDetailsStore
import app.callscreen.CacheFiles
import app.callscreen.CallScreenSettingsHolder
import app.callscreen.ReminderSchedulerHolder
import app.dao.CategoriesDao
import app.download.DownloadFile
import app.listeners.AnalyticsLogger
import utils.AnalyticsEvent
import utils.ViewUtils
import com.zenvovo.phoneapp.background.DownloadWork
import com.zenvovo.phoneapp.data.model.Categories
import com.zenvovo.phoneapp.modules.dialer.models.CallScreenConfig
import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto
import java.io.File

/**
 * Repository for call-screen categories: queues each category's image URLs for download into that
 * category's cache folder and keeps the stored category rows in sync.
 */
class CategoriesRepo(
    private val unsplashDetails: PhotoDetailsStore,
    private val downloadRepo: DownloadRepo,
    private val dataSource: CategoriesDao
) {

    /* Add obreTia Category user created - when a category is newly created then retrieve the proper
    urls and download them. */
    suspend fun addObretiaCategorie(
        categories: Categories,
        unsplashPhotos: Map<String, UnsplashPhoto>
    ) {
        ViewUtils.logDebug("Saving this new category > $categories")
        try {
            ViewUtils.trackEvent(AnalyticsEvent("CATEGORY_ADDED"))
            val categoryType = categories.category_type
            // Types other than custom or random yield an empty event name, which is still passed
            // to trackEvent.
            val event = if ("category_custom" == categoryType) "CATEGORY_ADD_CUSTOM" else
                if ("category_random" == categoryType) "CATEGORY_ADD_RANDOM" else ""
            ViewUtils.trackEvent(AnalyticsEvent(event))
            //ArrayList of images urls
            val downloadFiles = ArrayList<DownloadFile>()
            // Split the images
            val images = categories.category_images.split(",")
            // The category dir
            val categoryDir = CacheFiles.categoryDir(categories.category_name)
            // images to download as DownloadFile
            // ignore all that are not urls.
            for (image in images) {
                // Entries are trimmed before sanitizing, so "a, b" splits into two usable URLs;
                // blank or non-URL entries are dropped by the check below.
                val url = ViewUtils.sanitize(image.trim())
                if (ViewUtils.isUrl(url)) {
                    // Unsplash details are keyed by the sanitized URL, so the map keys must match
                    // the sanitized form for attribution to be saved.
                    val details = unsplashPhotos[url]
                    if (details != null) unsplashDetails.savePhotoDetails(details)
                    // name the file after url
                    val fileName = CacheFiles.fileNameFromUrl(url)
                    // The file name comes from the URL alone, so the same URL in one category
                    // always maps to the same path.
                    val file = File(categoryDir, fileName)
                    val targetPath = file.absolutePath
                    // push for download
                    downloadFiles.add(DownloadFile(url, targetPath))
                }
            }
            // Save the list of DownloadFiles
            downloadRepo.addDownloadFiles(downloadFiles)
            // Start the download work
            try {
                // Unique work under one name, so repeated category saves share a single download
                // job instead of starting parallel ones.
                ReminderSchedulerHolder.scheduler.enqueueUniqueWork(
                    ReminderSchedulerHolder.scheduler, DownloadWork::class.java,
                    "download_work"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs after both try blocks, so the category row is updated even when analytics, queueing
        // the downloads or enqueueing the work throws.
        dataSource?.updateCategory(categories)
    }

    /**
     * Same flow as the overload above, but for video categories: separate analytics events and no
     * Unsplash details saved.
     */
    suspend fun addObretiaCategorie(categories: Categories) {
        //ArrayList of images urls
        try {
            ViewUtils.trackEvent(AnalyticsEvent("CATEGORY_ADDED_VIDEO"))
            val categoryType = categories.category_type
            val event = if ("category_custom" == categoryType) "CATEGORY_ADD_CUSTOM_VIDEO" else
                if ("category_random" == categoryType) "CATEGORY_ADD_RANDOM_VIDEO" else ""
            ViewUtils.trackEvent(AnalyticsEvent(event))
            val downloadFiles = ArrayList<DownloadFile>()
            // Split the images
            val images = categories.category_images.split(",")
            // The category dir
            val categoryDir = CacheFiles.categoryDir(categories.category_name)
            // images to download as DownloadFile
            // ignore all that are not urls.
            for (image in images) {
                val url = ViewUtils.sanitize(image.trim())
                if (ViewUtils.isUrl(url)) {
                    // name the file after url
                    val fileName = CacheFiles.fileNameFromUrl(url)
                    val file = File(categoryDir, fileName)
                    val targetPath = file.absolutePath
                    // push for download
                    downloadFiles.add(DownloadFile(url, targetPath))
                }
            }
            // Save the list of DownloadFiles
            downloadRepo.addDownloadFiles(downloadFiles)
            // Start the download work
            try {
                ReminderSchedulerHolder.scheduler.enqueueUniqueWork(
                    ReminderSchedulerHolder.scheduler, DownloadWork::class.java,
                    "download_work"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dataSource?.updateCategory(categories)
    }

    /* Update obreTia user category with new wallpapers if any. */
    suspend fun updateCtuneCategory(categories: Categories, unsplashPhotos: Map<String, UnsplashPhoto>) {
        try {
            //ArrayList of images urls
            val downloadFiles = ArrayList<DownloadFile>()
            // Split the images
            val images = categories.category_images.split(",")
            // The category dir
            val categoryDir = CacheFiles.categoryDir(categories.category_name)
            // images to download as DownloadFile
            // ignore all that are not urls.
            for (image in images) {
                val url = ViewUtils.sanitize(image.trim())
                if (ViewUtils.isUrl(url)) {
                    val details = unsplashPhotos[url]
                    if(details != null) unsplashDetails.savePhotoDetails(details)
                    // name the file after url
                    val fileName = CacheFiles.fileNameFromUrl(url)
                    val file = File(categoryDir, fileName)
                    val targetPath = file.absolutePath
                    // push for download
                    downloadFiles.add(DownloadFile(url, targetPath))
                }
            }
            // Save the list of DownloadFiles
            downloadRepo.addDownloadFiles(downloadFiles)
            // Start the download work
            try {
                ReminderSchedulerHolder.scheduler.enqueueUniqueWork(
                    ReminderSchedulerHolder.scheduler, DownloadWork::class.java,
                    "download_work"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Stamped just before insertion so the stored row records when its images were last
        // queued.
        categories.datetime = System.currentTimeMillis()
        // Runs even if queueing the downloads failed, so the row is stored with a fresh datetime
        // and its files may never arrive.
        dataSource?.insertCategory(categories)
    }

    /**
     * Same as the overload above without Unsplash details; the row is re-inserted with a new
     * datetime.
     */
    suspend fun updateCtuneCategory(categories: Categories) {
        try {
            //ArrayList of images urls
            val downloadFiles = ArrayList<DownloadFile>()
            // Split the images
            val images = categories.category_images.split(",")
            // The category dir
            val categoryDir = CacheFiles.categoryDir(categories.category_name)
            // images to download as DownloadFile
            // ignore all that are not urls.
            for (image in images) {
                val url = ViewUtils.sanitize(image.trim())
                if (ViewUtils.isUrl(url)) {
                    // name the file after url
                    val fileName = CacheFiles.fileNameFromUrl(url)
                    val file = File(categoryDir, fileName)
                    val targetPath = file.absolutePath
                    // push for download
                    downloadFiles.add(DownloadFile(url, targetPath))
                }
            }
            // Save the list of DownloadFiles
            downloadRepo.addDownloadFiles(downloadFiles)
            // Start the download work
            try {
                ReminderSchedulerHolder.scheduler.enqueueUniqueWork(
                    ReminderSchedulerHolder.scheduler, DownloadWork::class.java,
                    "download_work"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        categories.datetime = System.currentTimeMillis()
        dataSource?.insertCategory(categories)
    }

    // Init category with default wallpapers
    suspend fun addObretiaCategories(categories: List<Categories>) {
        val count = dataSource?.countCategories() ?: 0
        // Seeding happens only on an empty table; a second call, or one with an empty list,
        // changes nothing, so defaults never overwrite user categories.
        if (count > 0 || categories.isEmpty()) return
        val firstCat = categories.first()
        // The first category in the list becomes the initial call-screen selection, saved before
        // any downloads are queued.
        val settings = CallScreenConfig()
        settings.categoryName = firstCat.category_name
        settings.type = "CB_CATEGORY"
        settings.ringingType = "RINGING_TYPE_SYSTEM"
        settings.setTypeCategory(firstCat.category_name)
        // Save to preferences the first as initial selection
        CallScreenSettingsHolder.CallScreenSettings.saveCallConfig(
            CallScreenSettingsHolder.settings, settings,
            saved = true, error = false
        )
        //ArrayList of images urls
        val downloadFiles = ArrayList<DownloadFile>()
        for (category in categories) {
            // Split the images
            val images = category.category_images.split(",")
            // Take at most 30 images, starting from the last one
            val latestImages = images.asReversed().take(30)
            // The category dir
            val archiveDir = CacheFiles.categoryDir(category.category_name)
            // Images to download as DownloadFile
            // Ignore all that are not urls.
            for (image in latestImages) {
                val url = ViewUtils.sanitize(image.trim())
                if (ViewUtils.isUrl(url)) {
                    // Name the file after url
                    val fileName = CacheFiles.fileNameFromUrl(url)
                    val file = File(archiveDir, fileName)
                    val targetPath = file.absolutePath
                    // Push for download
                    downloadFiles.add(DownloadFile(url, targetPath))
                }
            }
        }
        // Save the list of DownloadFiles
        downloadRepo.addDownloadFiles(downloadFiles)
        // Not wrapped in try like the other methods, so a failure here skips insertAll below and
        // the table stays empty, allowing seeding to run again later.
        ReminderSchedulerHolder.scheduler.enqueueUniqueWork(
            ReminderSchedulerHolder.scheduler, DownloadWork::class.java,
            "download_work"
        )
        // Rows are inserted last, after downloads are queued, so the count check above sees zero
        // until seeding has got this far.
        dataSource?.insertAll(categories)
    }

    /**
     * Inserts rows only; no downloads are queued, so files for restored categories are not fetched
     * here.
     */
    suspend fun restoreAddCategories(categories: List<Categories>){
        dataSource.insertAll(categories)
    }

    fun getDefaultCategorie(): Categories? {
        return dataSource?.firstCategory
    }

    suspend fun updateCategoryTime(categories: Categories) {
        // The row is stored again with the current time, so the category sorts first.
        categories.datetime = System.currentTimeMillis()
        dataSource?.insertCategory(categories)
    }

    fun getObretiaCategories(): LiveData<List<Categories>>? {
        return dataSource?.observeCategories()
    }

    fun getObretiaCategorieByName(catName: String): Categories? {
        return dataSource?.getCategoryByKey(catName)
    }

    fun getNewlyCategoriesInstantly(): List<Categories> {
        // Passes the same key as getObretiaCategoriesInstantly but through getCategoriesByKey
        // rather than getCategoriesByFilter.
        return dataSource.getCategoriesByKey("category_owner_user")
    }

    fun getObretiaCategoriesInstantly(): List<Categories> {
        return dataSource.getCategoriesByFilter("category_owner_user")
    }

    /* Delete category and its files */
    suspend fun removeCategory(cat: Categories) {
        // Files are deleted before the row, so a failure after this point leaves a row whose
        // folder is gone.
        CacheFiles.deleteRecursively(File(CacheFiles.categoryDir(cat.category_name)))
        dataSource?.deleteCategory(cat.category_name)
        // The event name follows doesContainsVideo, mirroring the separate video events used when
        // adding.
        AnalyticsLogger.logEvent(if (cat.doesContainsVideo()) "CATEGORY_DELETED_VIDEO" else "CATEGORY_DELETED")
    }
}
